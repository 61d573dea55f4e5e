package com.brasadex.datausageeye.ui.apps;

import app.netusage.ui.TabSelectedListener;

import app.tasks.MultiTaskRunnable;

import U3.g_2;

import app.wrapper.PreferenceManager;
import app.wrapper.ObjectWrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b0.r_2;

import com.google.android.material.tabs.TabLayout;
import com.brasadex.datausageeye.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppsFragment extends r_2 {
   public Context context;
   public ObjectWrapper appDataSource;
   public PreferenceManager appsAdapter;
   public RecyclerView recyclerView;
   public TabLayout tabLayout;
   public View loadingView;
   public View emptyView;
   public TextView textViewAppData;
   public LinearLayout layoutRecycle;

   /**
    * Requires z() to have bound all four views first. They are checked and changed in order, so a
    * null later view leaves the earlier text and visibility changes already applied.
    */
   public final void loadAppData() {
      TextView appDataText = this.textViewAppData;
      if (appDataText != null) {
         appDataText.setText(R.string.datausage_appwise_des);
         LinearLayout recycleLayout = this.layoutRecycle;
         if (recycleLayout != null) {
            recycleLayout.setVisibility(View.VISIBLE);
            // Each call creates its own single-thread executor, so repeated loads run on separate
            // threads.
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            View statusView = this.loadingView;
            if (statusView != null) {
               // The loading view is shown before the task is queued, so progress is visible from
               // the start of the load.
               statusView.setVisibility(View.VISIBLE);
               statusView = this.emptyView;
               if (statusView != null) {
                  statusView.setVisibility(View.GONE);
                  // Loads the data on a background thread; results are posted through the main-thread handler
                  executor.execute(new MultiTaskRunnable(this, 11, handler));
                  return;
               }

               // throw null raises a NullPointerException. It is reached only when emptyView is
               // null, after the loading view has already been made visible.
               g_2.g("emptyView");
               throw null;
            }

            g_2.g("loadingView");
            throw null;
         }

         g_2.g("layoutRecycle");
         throw null;
      }

      g_2.g("textViewAppData");
      throw null;
   }

   @Override
   public final View z(LayoutInflater inflater, ViewGroup container) {
      g_2.e(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_apps, container, false);
      this.context = this.M();
      this.tabLayout = view.findViewById(R.id.tabLayout);
      this.recyclerView = view.findViewById(R.id.recyclerView);
      this.loadingView = view.findViewById(R.id.loading_view);
      this.emptyView = view.findViewById(R.id.empty_view);
      this.textViewAppData = view.findViewById(R.id.textViewAppData);
      this.layoutRecycle = view.findViewById(R.id.layoutRecycle);
      RecyclerView recycler = this.recyclerView;
      if (recycler != null) {
         // The context is read from M() once. Each use checks it again and throws rather than
         // passing null on.
         if (this.context == null) {
            g_2.g("context");
            throw null;
         }

         recycler.setLayoutManager(new LinearLayoutManager(1));
         if (this.context == null) {
            g_2.g("context");
            throw null;
         }

         this.appsAdapter = new PreferenceManager(this.context, 10);
         if (this.context == null) {
            g_2.g("context");
            throw null;
         }

         this.appDataSource = new ObjectWrapper(this.context);
         TabLayout tabs = this.tabLayout;
         if (tabs != null) {
            tabs.a(new TabSelectedListener(1, this));
            // The first load starts as soon as the view is built, before the view is returned.
            this.loadAppData();
            return view;
         }

         g_2.g("tabLayout");
         throw null;
      } else {
         g_2.g("recyclerView");
         throw null;
      }
   }
}
