/*
 * Holds the Glide RequestManager; GlideImagesPlugin's loader casts its store back to this class to
 * start and clear requests.
 */
package markdown.glide;

import com.bumptech.glide.RequestManager;

public final class GlideImageConfig implements GlideImagesPlugin.GlideStore {

  public final RequestManager glide;

  public GlideImageConfig(RequestManager glide) {
    this.glide = glide;
  }

}
