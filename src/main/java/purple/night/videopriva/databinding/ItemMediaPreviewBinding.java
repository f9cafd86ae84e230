/*
 * Binds the item_media_preview layout, a FrameLayout root holding two ImageViews and a media3
 * PlayerView. inflate creates the tree and passes its own root to bind. bind resolves the three
 * children in order and returns the binding or throws with the first missing id's resource name.
 */
package purple.night.videopriva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import purple.night.videopriva.R;

public final class ItemMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final PlayerView playView;

  @NonNull
  public final ImageView previewIv;

  private ItemMediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView playIv,
      @NonNull PlayerView playView, @NonNull ImageView previewIv) {
    this.rootView = rootView;
    this.playIv = playIv;
    this.playView = playView;
    this.previewIv = previewIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root rather than parent. The optional
    // attach follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // playIv is searched first. If it is missing, id stays R.id.playIv and playView and previewIv
    // are not looked up, so the message names only playIv.
    missingId: {
      id = R.id.playIv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.playView;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.previewIv;
      ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // The cast to FrameLayout matches getRoot's return type; a root of another type throws
      // ClassCastException.
      return new ItemMediaPreviewBinding((FrameLayout) rootView, playIv, playView, previewIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
