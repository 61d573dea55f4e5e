package com.brasadex.datausageeye.ui.apps;

import app.netusage.ui.TabSelectedListener;

import app.tasks.MultiTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import app.wrapper.PreferenceManager;
import app.wrapper.ObjectWrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.brasadex.datausageeye.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppsFragment extends Fragment {
   public Context context;
   public ObjectWrapper networkUsageManager;
   public PreferenceManager preferenceManager;
   public RecyclerView recyclerView;
   public TabLayout tabLayout;
   public View loadingView;
   public View emptyView;
   public TextView textViewAppData;
   public LinearLayout layoutRecycle;

   /**
    * Requires onCreateView to have bound all four views first. They are checked and changed in
    * order, so a null later view leaves the earlier text and visibility changes already applied.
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
            // It is shut down once its one task is queued, so the thread ends with that task.
            ExecutorService executor = Executors.newSingleThreadExecutor();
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
                  executor.shutdown();
                  return;
               }

               // throw null raises a NullPointerException. It is reached only when emptyView is
               // null, after the loading view has already been made visible.
               Intrinsics.throwUninitializedPropertyAccessException("emptyView");
               throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("layoutRecycle");
         throw null;
      }

      Intrinsics.throwUninitializedPropertyAccessException("textViewAppData");
      throw null;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_apps, container, false);
      this.context = this.requireContext();
      this.tabLayout = view.findViewById(R.id.tabLayout);
      this.recyclerView = view.findViewById(R.id.recyclerView);
      this.loadingView = view.findViewById(R.id.loading_view);
      this.emptyView = view.findViewById(R.id.empty_view);
      this.textViewAppData = view.findViewById(R.id.textViewAppData);
      this.layoutRecycle = view.findViewById(R.id.layoutRecycle);
      RecyclerView recycler = this.recyclerView;
      if (recycler != null) {
         // The context is read from requireContext() once. Each use checks it again and throws rather than
         // passing null on.
         if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         recycler.setLayoutManager(new LinearLayoutManager(this.context));
         if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         this.preferenceManager = new PreferenceManager(this.context, 10);
         if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         this.networkUsageManager = new ObjectWrapper(this.context);
         TabLayout tabs = this.tabLayout;
         if (tabs != null) {
            tabs.addOnTabSelectedListener(new TabSelectedListener(1, this));
            // The first load starts as soon as the view is built, before the view is returned.
            this.loadAppData();
            return view;
         }

         Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
         throw null;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
         throw null;
      }
   }
}
