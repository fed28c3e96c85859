package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface implemented by views that support image tinting.
 */
public interface TintableImage {
    /**
     * @param tint the tint to apply to the image
     */
    void setSupportImageTintList(ColorStateList tint);

    /**
     * @return the tint applied to the image
     */
    ColorStateList getSupportImageTintList();

    /**
     * @param tintMode the blending mode used to apply the tint
     */
    void setSupportImageTintMode(PorterDuff.Mode tintMode);

    /**
     * @return the blending mode used to apply the tint to the image
     */
    PorterDuff.Mode getSupportImageTintMode();
}
