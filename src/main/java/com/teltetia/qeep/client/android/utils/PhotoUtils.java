/*
 * Loads remote images into views with Fresco or Picasso, builds sized or blurred image URLs, and
 * prefetches images into Fresco's bitmap cache. The setImage overloads all lead to the Uri
 * version, filling in defaults of no placeholder, no rounding, no blur and no callback. That
 * version picks a cache, caps the decode size from the view's current size, attaches a listener
 * that reports to an optional SimpleCallback, and swaps the new controller into the view.
 * setImageWithPicasso does the same job through Picasso and can crop to a circle with
 * CircleTransform, while prefetching reports back through PrefetchSubscriber.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.interfaces.ImageInfoCallback;
import com.teltetia.qeep.client.android.interfaces.SimpleCallback;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import javax.annotation.Nullable;

public final class PhotoUtils {

    private static final String UNDERSCORE = "_";

    private static final String _PNG = ".png";
    private static final String _JPEG = ".jpeg";
    private static final String _BLUR = "_blur";
    private static final String _1080 = "1080";

    public static void setImage(final Context context, final String url, final SimpleDraweeView draweeView) {
        setImage(context, url, draweeView, false, false);
    }

    public static void setImage(final Context context, final String url, final SimpleDraweeView draweeView, final boolean roundAsCircle, final boolean isBlurred) {
        setImage(context, url, draweeView, 0, roundAsCircle, isBlurred);
    }

    public static void setImage(final Context context, final String url, final SimpleDraweeView draweeView, final int placeholderImageRes, final boolean roundAsCircle, final boolean isBlurred) {
        setImage(context, url, draweeView, placeholderImageRes, roundAsCircle, isBlurred, null);
    }

    public static void setImage(final Context context, final String url, final SimpleDraweeView draweeView, final boolean roundAsCircle, final boolean isBlurred, final SimpleCallback callback) {
        setImage(context, url, draweeView, 0, roundAsCircle, isBlurred, callback);
    }

    public static void setImage(final Context context, final String url, final SimpleDraweeView draweeView, final int placeholderImageRes, final boolean roundAsCircle, final boolean isBlurred, final SimpleCallback callback) {
        // A null url does nothing, and no callback is invoked in that case.
        if (url != null) {
            setImage(context, Uri.parse(url), draweeView, placeholderImageRes, roundAsCircle, isBlurred, callback);
        }
    }

    public static void setImage(final Context context, final Uri uri, final SimpleDraweeView draweeView, final int placeholderImageRes, final boolean roundAsCircle, final boolean isBlurred, final SimpleCallback callback) {
        // If the uri, view or context is null, nothing happens and the callback is never called.
        if (uri != null && draweeView != null && context != null) {

            // Any URL that contains ".png" anywhere, including in its query, counts as PNG.
            final boolean isPng = uri.toString().contains(_PNG);
            if (roundAsCircle) {
                // The rounding params are stored on the view's hierarchy, so they stay for later
                // loads into that view; passing false leaves any earlier rounding in place.
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
                roundingParams.setRoundAsCircle(true);
                draweeView.getHierarchy().setRoundingParams(roundingParams);
            }

            final ImageRequestBuilder builder;
            if (isPng || isBlurred) {
                // PNG and blurred images go to the small image cache
                builder = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setCacheChoice(ImageRequest.CacheChoice.SMALL);
            } else {
                builder = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setCacheChoice(ImageRequest.CacheChoice.DEFAULT);
            }


            // dimensions are max 1080px
            // cutting the aspect ratio
            final int max = 1080;
            // These are the laid-out view sizes, so both are 0 before layout; then no resize is
            // requested and Fresco decodes at full size.
            int width = draweeView.getWidth();
            int height = draweeView.getHeight();
            if (width > 0 && height > 0) {
                // If either side exceeds 1080, both become 1080. For example, a 1440x900 view asks
                // for 1080x1080, while an 800x600 view keeps 800x600.
                if (width > max || height > max) {
                    width = max;
                    height = max;
                }

                if (height > 0 && width > 0 && width <= 2048 && height <= 2048) {
                    // ResizeOptions only lets Fresco downsample while decoding; it does not crop
                    // the image.
                    builder.setResizeOptions(new ResizeOptions(width, height));
                }
            }


            final ImageRequest imageRequest = builder.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController());

            controllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable final Animatable anim) {
                    // ImageView ready
                    if (callback != null) {

                        if (callback instanceof ImageInfoCallback) {
                            ((ImageInfoCallback) callback).onImageInfoUpdate(imageInfo);
                        }

                        callback.done(true);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    // low resolution placed
                    if (callback instanceof ImageInfoCallback) {
                        ((ImageInfoCallback) callback).onImageInfoUpdate(imageInfo);
                    }
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (callback != null) {
                        callback.done(false);
                    }
                }

                @Override
                public void onRelease(String id) {
                }
            });

            final DraweeController controller = controllerBuilder.build();
            draweeView.setController(controller);
        }
    }

    /**
     * Derives a variant URL by inserting suffixes before the file extension. With isBlurred, a
     * 1080 size is replaced by MEDIUM's size, and by SMALL's if MEDIUM's is also 1080. For
     * example, if getSize returned "640" with blur on, "a.jpeg" becomes "a_blur.jpeg" and then
     * "a_blur_640.jpeg". A 1080 size adds no size suffix, a URL with neither extension comes back
     * unchanged, and a null url gives null.
     */
    public static String getImageURL(final String urlString, final PhotoSize.Size photoSize, final boolean isBlurred) {
        String resultUrl = null;

        if (urlString != null) {
            resultUrl = urlString;
            String size = PhotoSize.getSize(photoSize);
            if (isBlurred && size.equals(_1080)) {
                size = PhotoSize.getSize(PhotoSize.Size.MEDIUM);
                if (size.equals(_1080)) {
                    size = PhotoSize.getSize(PhotoSize.Size.SMALL);
                }
            }
            // JPEG is checked first, so a URL containing both extensions only gets the JPEG
            // suffixes.
            if (urlString.contains(_JPEG)) {
                if (isBlurred) {
                    // replace changes every occurrence of the extension, so the size suffix added
                    // next lands after "_blur".
                    resultUrl = resultUrl.replace(_JPEG, _BLUR + _JPEG);
                }
                if (!size.equals(_1080)) {
                    resultUrl = resultUrl.replace(_JPEG, UNDERSCORE + size + _JPEG);
                }
            } else if (urlString.contains(_PNG)) {
                if (isBlurred) {
                    resultUrl = resultUrl.replace(_PNG, _BLUR + _PNG);
                }
                if (!size.equals(_1080)) {
                    resultUrl = resultUrl.replace(_PNG, UNDERSCORE + size + _PNG);
                }
            }
        }
        return resultUrl;
    }

    /**
     * A Picasso transformation that center-crops a bitmap to a square and draws it as a circle on
     * a new bitmap.
     */
    public static class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(final Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // These offsets center the crop: a 300x200 source gives size 200, x 50 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            final Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso requires a transformation to recycle the source when it returns a different
            // bitmap. createBitmap may return the source itself when no crop is needed, and that
            // one must not be recycled here.
            if (squaredBitmap != source) {
                source.recycle();
            }

            final Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The shader and the canvas are both size by size and the shader starts at the canvas
            // origin, so the square image fills the circle exactly.
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            // With size 200, the circle is centered at (100,100) with radius 100, and the corners
            // outside it are not painted.
            canvas.drawCircle(r, r, r, paint);

            // The square copy only serves as the shader's source, so it is recycled once the
            // circle is drawn.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed images apart in its cache, so it must stay
            // distinct from other transformations.
            return "circle";
        }
    }

    /**
     * Without a callback, the image loads with no result notice. With one, done(true) or
     * done(false) follows Picasso's success or error.
     */
    public static void setImageWithPicasso(final Uri url, final ImageView imageView, boolean roundAsCircle, final SimpleCallback callback) {
        if (url != null && imageView != null) {
            RequestCreator requestCreator = Picasso.get().load(url);
            if (roundAsCircle) {
                requestCreator.transform(new CircleTransform());
            }
            if (callback != null) {
                requestCreator.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        callback.done(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.done(false);
                    }
                });
            } else {
                requestCreator.into(imageView);
            }
        }
    }

    // Prefetch image for faster loading
    public static void prefetchImageToBitmapCache(String path, SimpleCallback callback) {
        final PrefetchSubscriber prefetchSubscriber = new PrefetchSubscriber(callback);
        Uri url = Uri.parse(path);
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        // The data source carries no image, only completion, and no caller context is passed.
        DataSource<Void> dataSource = Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, null);
        // The UI-thread immediate executor makes the subscriber, and so the callback, run on the
        // main thread.
        dataSource.subscribe(prefetchSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Turns the outcome of the prefetch data source into a SimpleCallback call: a new result
     * reports done(true) and a failure reports done(false).
     */
    private static class PrefetchSubscriber extends BaseDataSubscriber<Void> {
        private final SimpleCallback callback;

        public PrefetchSubscriber(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onNewResultImpl(DataSource<Void> dataSource) {
            callback.done(true);
        }

        @Override
        protected void onFailureImpl(DataSource<Void> dataSource) {
            callback.done(false);
        }
    }
}
