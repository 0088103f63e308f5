/*
 * Binds the subject list fragment layout, giving typed access to its failure view, loading view
 * and list. inflate creates the layout detached, then looks up the three children in order. The
 * first missing one aborts with a NullPointerException carrying that resource's name; otherwise
 * the binding is built with the root cast to FrameLayout.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentSubjectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvSubjects;

  private FragmentSubjectListBinding(@NonNull FrameLayout rootLayout,
      @NonNull LoadFailView loadFailView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvSubjects) {
    this.rootLayout = rootLayout;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.rvSubjects = rvSubjects;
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
    // Because id is assigned just before each lookup, a break leaves it pointing at the missing
    // view; with loading_fail and loading_view present but rlv_content absent, the exception names
    // rlv_content.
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
      RecyclerView rvSubjects = rootView.findViewById(id);
      if (rvSubjects == null) {
        break missingId;
      }

      return new FragmentSubjectListBinding((FrameLayout) rootView, loadFailView, loadingView,
          rvSubjects);
    }
    // getResourceName resolves the failed id to its full resource name, which is appended to the
    // decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
