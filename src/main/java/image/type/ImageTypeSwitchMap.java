package image.type;

import com.bumptech.glide.load.ImageHeaderParser;

/**
 * Maps Glide image type ordinals to the case numbers 1 and 2; types not listed stay 0.
 */
public abstract class ImageTypeSwitchMap {
  public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

  static {
    // Each entry is guarded on its own, so a constant missing at runtime leaves only its own slot
    // at 0.
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
