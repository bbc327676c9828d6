package markdown.glide;

import com.bumptech.glide.f;

/**
 * Holds the glide instance that DrawableCallbacks uses to start and cancel loads.
 */
public final class GlideImageConfig implements GlideImagesPlugin.GlideStore {

  public final f glide;

  public GlideImageConfig(f glide) {
    this.glide = glide;
  }

}
