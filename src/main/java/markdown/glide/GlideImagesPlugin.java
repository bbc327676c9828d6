/*
 * Markdown plugin that loads inline images with Glide. configureVisitor registers an ImageVisitor
 * for image nodes, and configureImages installs DrawableCallbacks as the drawable loader. That
 * loader starts one request per DrawableOwner in n and records the target in a map; j removes and
 * clears it. Targets deliver a final result only while their owner is still in that map. After
 * text is set, afterSetText schedules callbacks for the view's drawables unless the text hash is
 * unchanged. afterRender passes the view to MediaItemHandler.clear.
 */
package markdown.glide;

import images.BaseFeedViewHolder;
import images.DrawableOwner;
import images.DrawableUtils;
import images.ImageVisitor;
import images.MediaItemHandler;
import images.TagAdapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

import java.util.HashMap;

import markdown.AbstractPlugin;
import markdown.NodeVisitors;
import markdown.PluginConfiguration;

import org.commonmark.node.Image;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public final class GlideImagesPlugin extends AbstractPlugin {

  public final DrawableCallbacks config;

  public GlideImagesPlugin(GlideImageConfig config) {
      this.config = new DrawableCallbacks(config);
  }

  @Override
  public void configureVisitor(NodeVisitors.Builder builder) {
      builder.register(Image.class, new ImageVisitor());
  }

  @Override
  public void configureImages(PluginConfiguration.Builder images) {
      images.drawableLoader = config;
  }

  @Override
  public void afterSetText(TextView textView) {
      // Nothing to reschedule while the text is the same as on the last pass
      Integer tag = (Integer) textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode);
      int hashCode = textView.getText().hashCode();
      if(tag != null) {
          if (tag.intValue() == hashCode) {
              return;
          }
      }
      // The new hash is stored before scheduling, so a second call with the same text returns at
      // the check above.
      textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, Integer.valueOf(hashCode));
      BaseFeedViewHolder[] drawables = MediaItemHandler.getDrawables(textView);
      // A view without drawables gets only the hash tag; no listener or callbacks are added.
      if (drawables != null && drawables.length > 0) {
          // The tag records that the attach-state listener is already registered, so repeated
          // calls don't stack listeners on one view.
          if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
              TagAdapter tagAdapter = new TagAdapter(textView);
              textView.addOnAttachStateChangeListener(tagAdapter);
              textView.setTag(R.id.markwon_drawables_scheduler, tagAdapter);
          }
          // One scheduler is shared by every callback created in this pass.
          MediaItemHandler.Scheduler scheduler = new MediaItemHandler.Scheduler(textView);
          for(BaseFeedViewHolder drawable : drawables) {
              // Each callback captures the owner's bounds as they are at this moment.
              drawable.owner.scheduleCallback(new MediaItemHandler.Callback(textView, scheduler, drawable.owner.getBounds()));
          }
      }
  }

  @Override
  public void afterRender(TextView textView, SpannableStringBuilder spannableStringBuilder) {
      MediaItemHandler.clear(textView);
  }

  // Marker interface; GlideImageConfig implements it, and DrawableCallbacks casts the store back
  // to that class to reach the request manager.
  public interface GlideStore {
  }

  public static final class DrawableCallbacks extends markdown.DrawableLoader {
      /**
       * Maps each DrawableOwner to the DrawableTarget of its request. Having an entry is what lets
       * a target deliver its final result.
       */
      public final HashMap cache = new HashMap<>(2);
      public final GlideStore store;

      public DrawableCallbacks(GlideImageConfig store) {
          this.store = store;
      }

      @Override
      public final void q() {
      }

      /**
       * Glide target for one owner. Every callback returns early when the owner has no callback
       * set.
       */
      public final class DrawableTarget extends CustomTarget {
          public final DrawableOwner owner;

          public DrawableTarget(DrawableOwner owner) {
              this.owner = owner;
          }

          @Override
          public final void onLoadStarted(Drawable placeholderDrawable) {
              // Unlike the failure and ready paths, the placeholder does not consume the map
              // entry, so the final result can still arrive later.
              if (placeholderDrawable == null) return;
              if (owner.getCallback() == null) return;
              DrawableUtils.applyIntrinsicBoundsIfEmpty(placeholderDrawable);
              owner.setResult(placeholderDrawable);
          }

          @Override
          public final void onLoadFailed(Drawable errorDrawable) {
              // Removing the entry means only the first of failure or success is applied, and a
              // later j finds nothing to clear.
              if (cache.remove(owner) == null) return;
              if (errorDrawable == null) return;
              if (owner.getCallback() == null) return;
              DrawableUtils.applyIntrinsicBoundsIfEmpty(errorDrawable);
              owner.setResult(errorDrawable);
          }

          @Override
          public final void onLoadCleared(Drawable placeholder) {
              if (owner.getCallback() == null) return;
              // Detach the current result and reset the bounds
              Drawable result = owner.result;
              if (result != null) {
                  result.setCallback(null);
                  owner.result = null;
                  owner.setBounds(0, 0, 0, 0);
              }
          }

          @Override
          public final void onResourceReady(Object resource, Transition transition) {
              Drawable drawable = (Drawable) resource;
              // A request already removed by j is ignored here.
              if (cache.remove(owner) == null) return;
              if (owner.getCallback() == null) return;
              DrawableUtils.applyIntrinsicBoundsIfEmpty(drawable);
              owner.setResult(drawable);
          }
      }

      @Override
      public final void n(DrawableOwner owner) {
          // The target goes into the map before the load starts, so a callback that Glide makes
          // synchronously still finds its entry.
          DrawableTarget target = new DrawableTarget(owner);
          cache.put(owner, target);
          ((GlideImageConfig) store).glide.load(owner.source).into(target);
      }

      @Override
      public final void j(DrawableOwner owner) {
          // Removing first means any late callback from the cleared target sees no entry and
          // returns.
          Target target = (Target) cache.remove(owner);
          if (target != null) {
              ((GlideImageConfig) store).glide.clear(target);
          }
      }
  }
}
