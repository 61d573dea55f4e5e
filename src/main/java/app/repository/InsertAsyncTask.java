package app.repository;

import android.os.Handler;
import android.os.Looper;

import com.brasadex.datausageeye.data.MyItemsRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds what one row insert needs: the repository, the main-thread handler and the writer thread. */
public final class InsertAsyncTask {
    // One writer thread for all inserts, so rows are written in the order they were asked for.
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    public final MyItemsRepository repository;
    public final Handler handler;
    public final ExecutorService executor;

    public InsertAsyncTask(MyItemsRepository repository) {
        this.repository = repository;
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = WRITER;
    }
}
