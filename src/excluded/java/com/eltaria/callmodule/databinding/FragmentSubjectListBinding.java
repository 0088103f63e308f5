package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.view.LoadFailView;
import com.eltaria.callshow.StringDecoder;

public final class FragmentSubjectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView contentList;

  private FragmentSubjectListBinding(@NonNull FrameLayout rootLayout,
      @NonNull LoadFailView loadFailView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView contentList) {
    this.rootLayout = rootLayout;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_subject_list, null, false);
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.loading_fail;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      return new FragmentSubjectListBinding((FrameLayout) rootView, loadFailView, loadingView,
          contentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
