/*
 * Binds the views of the page_dialog layout to typed fields, so callers reach the dismiss text,
 * the go-to-page button and the page-number input without looking them up. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by ID and constructs the
 * instance. bind can also be called directly on a view that is already inflated.
 */
package com.selrilor.myglec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrilor.myglec.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDismissPgDialog;

  @NonNull
  public final Button buttonGotopage;

  @NonNull
  public final TextInputLayout textInputLayoutDialogPgNum;

  @NonNull
  public final TextInputEditText txtDialogPgNum;

  private PageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDismissPgDialog, @NonNull Button buttonGotopage,
      @NonNull TextInputLayout textInputLayoutDialogPgNum,
      @NonNull TextInputEditText txtDialogPgNum) {
    this.rootView = rootView;
    this.buttonDismissPgDialog = buttonDismissPgDialog;
    this.buttonGotopage = buttonGotopage;
    this.textInputLayoutDialogPgNum = textInputLayoutDialogPgNum;
    this.txtDialogPgNum = txtDialogPgNum;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the layout's outermost view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The view stays detached, so the caller must add getRoot() to a hierarchy itself, for example
    // as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while addView below does any attaching.
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any break jumps past this block with id holding the first missing view's ID. When all four
    // views are found, the return inside the block exits first.
    missingId: {
      id = R.id.buttonDismissPgDialog;
      TextView buttonDismissPgDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismissPgDialog == null) {
        break missingId;
      }

      id = R.id.buttonGotopage;
      Button buttonGotopage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotopage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutDialogPgNum;
      TextInputLayout textInputLayoutDialogPgNum = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDialogPgNum == null) {
        break missingId;
      }

      id = R.id.txtDialogPgNum;
      TextInputEditText txtDialogPgNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogPgNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new PageDialogBinding((LinearLayout) rootView, buttonDismissPgDialog, buttonGotopage,
          textInputLayoutDialogPgNum, txtDialogPgNum);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
