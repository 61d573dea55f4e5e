package com.brasadex.datausageeye.data;

import android.util.Log;

/** Posted to the main thread after a row was written. */
public final class DataChangedRunnable implements Runnable {
    public final int kind;

    public DataChangedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("MyItemsRepository", "row inserted");
    }
}
