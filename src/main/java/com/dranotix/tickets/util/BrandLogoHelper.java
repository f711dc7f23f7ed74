/*
 * Stores a brand logo choice in private shared preferences and turns it into a circular badge
 * drawable for display. A bundled resource id is saved under one fixed key, while a logo URL is
 * saved per consumer key and prefetched with Picasso. loadBrandLogoImage reads both settings and
 * picks a source in this order: the URL (with the resource as placeholder), then the resource
 * alone, then an initials badge. Picasso results arrive through BrandLogoTarget, which passes each
 * bitmap to makeAvatarBadge before calling the listener. Pending targets live in the static
 * targets set until Picasso reports success or failure.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TextDrawable;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * All members are static, so every caller shares the same preferences file and the same
 * pending-target set.
 */
public class BrandLogoHelper {

    /**
     * Used as the complete key, so one resource id is shared by every consumer key.
     */
    public static final String BRAND_LOGO_RES_ID = "brand_logo_res_id_";
    /**
     * The consumer key is appended to this prefix, so each team keeps its own URL entry.
     */
    public static final String BRAND_LOGO_URL = "brand_logo_url_";
    public static final String BRAND_LOGO_PREFS = "presence_sdk_brand_logo_prefs";
    /**
     * Zero is never a valid Android resource id, so it marks "no resource stored".
     */
    public static final int INVALID_RES_ID = 0;
    /**
     * Keeps a strong reference to each in-flight Target so it is not collected before Picasso
     * calls back; entries are removed in onBitmapLoaded and onBitmapFailed.
     */
    public static Set<Target> targets = new HashSet<>();

    /**
     * Set the brand logo resource id.
     * @param context      not null
     * @param brandLogoResId Android resource id of the logo image
     */
    public static void setBrandLogoResourceId(@NonNull Context context, int brandLogoResId) {
        // Despite the annotation, a null context is tolerated and the call does nothing.
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);

            // commit writes synchronously, so a later getBrandLogoResourceId sees the new id right
            // away.
            preferences.edit().putInt(BRAND_LOGO_RES_ID, brandLogoResId).commit();
        }
    }

    /**
     * Get an Android resource id for the brand logo.
     * @param context not null
     * @return Android resource id for the brand logo, or 0 if not set
     */
    public static int getBrandLogoResourceId(@NonNull Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            // Returns INVALID_RES_ID when nothing was ever stored.
            return preferences.getInt(BRAND_LOGO_RES_ID, INVALID_RES_ID);
        }
        return INVALID_RES_ID;
    }

    /**
     * Set the URL for the brand logo and prefetch it.
     * @param context     not null
     * @param consumerKey key used to separate brand data for different teams.
     * @param brandLogoUrl brand logo image url
     */
    public static void setBrandLogoUrl(@NonNull Context context, @NonNull String consumerKey, @Nullable String brandLogoUrl) {
        // Treat the literal string "null" as no brand logo url.
        if ("null".equals(brandLogoUrl)) {
            brandLogoUrl = null;
        }

        if (context != null) {
            SharedPreferences preferences = getPreferences(context);

            // Storing a null value removes the key, so a later getBrandLogoUrl for this consumer
            // key returns null.
            preferences.edit().putString(BRAND_LOGO_URL + consumerKey, brandLogoUrl).commit();

        }

        // Prefetch the new logo URL
        if (!TextUtils.isEmpty(brandLogoUrl)) {
            // fetch only warms Picasso's cache; it runs even when the context was null and nothing
            // was saved.
            Picasso.get().load(brandLogoUrl).fetch();
        }
    }

    /**
     * Get the url for the branded team logo.
     * @param context     cannot be null
     * @param consumerKey key used to separate brand data for different teams.
     * @return brand logo url, if set, or null if not. Null means that there is no brand logo for the current consumer
     * key.
     */
    public static String getBrandLogoUrl(@NonNull Context context, @NonNull String consumerKey) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);

            // The lookup key must use the same consumer key that was passed to setBrandLogoUrl.
            return preferences.getString(BRAND_LOGO_URL + consumerKey, null);
        }
        return null;
    }

    public static SharedPreferences getPreferences(@NonNull Context context) {
        // Every read and write in this class goes through this one private-mode file.
        return context.getSharedPreferences(BRAND_LOGO_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The listener used by {@link #loadBrandLogoImage(Context, int, LogoImageLoadedListener)} to respond when the logo
     * has been downloaded and is ready to display.
     */
    public interface LogoImageLoadedListener {
        /**
         * Called after the logo has been loaded and processed.
         * @param brandLogoImage a Drawable containing the processed logo.
         */
        void onLogoImageLoaded(@NonNull Drawable brandLogoImage);
    }

    /**
     * Load the brand logo image. If a logo is available, download it and resize to the given size, then return it into
     * a fully customized drawable.  This method handles falling back to the resource id and to a drawn initials
     * badge if no logo has been set.
     * @param context     - Not null
     * @param sizeDp      - Size in dp to create the drawable at
     * @param listener    - Listener which will be called with the created drawable.
     */
    public static void loadBrandLogoImage(@NonNull Context context, int sizeDp, @Nullable LogoImageLoadedListener listener) {
        if (context != null) {
            // The URL is looked up under the ARCHTICS client id, so it is found only if
            // setBrandLogoUrl was called with that same id as consumerKey.
            String brandLogoUrl = BrandLogoHelper.getBrandLogoUrl(context,
                    ConfigManager.getInstance(context).getClientId(TMLoginApi.BackendName.ARCHTICS));
            int resId = BrandLogoHelper.getBrandLogoResourceId(context);
            Target target = new BrandLogoTarget(context, sizeDp, listener);
            // Added before the request starts, so the target already has a strong reference when
            // Picasso begins loading.
            targets.add(target);
            if (!TextUtils.isEmpty(brandLogoUrl)) {
                RequestCreator requestCreator = Picasso.get().load(brandLogoUrl);
                if (resId != INVALID_RES_ID) {
                    // With a placeholder set, onPrepareLoad can receive it and deliver an early
                    // badge before the URL image arrives.
                    requestCreator.placeholder(resId);
                }
                requestCreator.into(target);
            } else if (resId != INVALID_RES_ID) {
                Picasso.get().load(resId).into(target);
            } else {
                // Neither source is set, so the initials badge is built and delivered
                // synchronously; the new target is never given to Picasso.
                targets.remove(target);
                if (listener != null) {
                    Drawable drawable = makeAvatarBadge(context, sizeDp, null);
                    listener.onLogoImageLoaded(drawable);
                }
            }
        }
    }

    /**
     * Adapts Picasso callbacks to LogoImageLoadedListener; size is in dp and is passed unchanged
     * to makeAvatarBadge.
     */
    public static class BrandLogoTarget implements Target {
        public Context context;
        public int size;
        public LogoImageLoadedListener listener;

        public BrandLogoTarget(Context context, int size, LogoImageLoadedListener listener) {
            this.context = context;
            this.size = size;
            this.listener = listener;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            // A null listener still lets the target remove itself, so the set does not keep it.
            if (listener != null) {
                Drawable drawable = makeAvatarBadge(context, size, bitmap);
                listener.onLogoImageLoaded(drawable);
            }
            // Remove this Target instance from the list of existing targets since it completed
            targets.remove(this);
        }

        /**
         * The listener is not called on failure, so the caller keeps whatever onPrepareLoad
         * delivered, if anything.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // Remove this Target instance from the list of existing targets since it failed
            targets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // The listener may therefore be called twice: once here with the placeholder and again
            // from onBitmapLoaded.
            if (listener != null) {
                Bitmap bitmap = null;
                // Placeholders that are not bitmaps, or an absent placeholder, leave bitmap null
                // and produce the initials badge.
                if (placeHolderDrawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) placeHolderDrawable;
                    bitmap = bitmapDrawable.getBitmap();
                }
                Drawable drawable = makeAvatarBadge(context, size, bitmap);
                listener.onLogoImageLoaded(drawable);
            }
        }
    }

    /**
     * Constructs and returns the avatar badge: a bordered circle filled with the branding color. If a non-null bitmap
     * is passed in, it is cropped to a square, scaled and drawn as a circle inside the badge. Otherwise the initials
     * of the team display name are drawn in the center of the badge.
     */

    public static Drawable makeAvatarBadge(@NonNull Context context, int dpSize, @Nullable Bitmap imageBitmap) {
        Drawable badgeDrawable = null;
        // Example: at density 2, dpSize 48 gives size 96 px and a 1 dp border gives borderWidth 2
        // px.
        int size = (int) DeviceDimensionHelper.convertDpToPixel(dpSize, context);
        int borderWidth = (int) DeviceDimensionHelper.convertDpToPixel(1, context);
        int backgroundColor = TMTicketsBrandingColor.getBrandingColor(context);
        int borderColor = ContextCompat.getColor(context, R.color.tickets_transfer_edit_text_border);
        int textColor = TMTicketsThemeUtil.getTheme(context).getColor();

        {
            // Draw the border circle first.
            ShapeDrawable border = new ShapeDrawable(new OvalShape());
            border.setIntrinsicWidth(size);
            border.setIntrinsicHeight(size);
            border.getPaint().setColor(borderColor); // border color
            // LayerDrawable nests layers inside earlier layers' padding, so the fill and image sit
            // inside this border ring.
            border.setPadding(borderWidth, borderWidth, borderWidth, borderWidth); // border width

            // Adjust the width of the fill circle, which must change with the border width
            size = size - 2 * borderWidth;

            // Draw the fill circle.
            ShapeDrawable fill = new ShapeDrawable(new OvalShape());
            // The fill uses the reduced size: 96 − 2 × 2 = 92 px in the example.
            fill.setIntrinsicWidth(size);
            fill.setIntrinsicHeight(size);

            fill.getPaint().setColor(backgroundColor);

            Drawable image = null;

            if (imageBitmap != null) {
                int width = imageBitmap.getWidth();
                int height = imageBitmap.getHeight();
                int imageSize = size;
                float scale;
                int xCrop = 0;
                int yCrop = 0;

                // Crop the bitmap and find what scale we need to use to resize the bitmap
                if (width > height) {
                    // Center-crops the longer side. Example: a 300×200 bitmap with size 92 gives
                    // scale 0.46, xCrop 50, and a 200×200 crop starting at x = 50.
                    scale = (float) imageSize / height;
                    xCrop = (width - height) / 2;
                    width = height;
                } else {
                    scale = (float) imageSize / width;
                    yCrop = (height - width) / 2;
                    height = width;
                }

                // Create a cropped version of the original image
                imageBitmap = Bitmap.createBitmap(imageBitmap, xCrop, yCrop, width, height);

                // Final width and height
                width *= scale;
                // Compound assignment truncates to int: 200 × 0.46 = 92.0 gives a 92×92 bitmap
                // that matches the fill.
                height *= scale;

                // Create a scaled version of the image
                imageBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);

                // Make the image circular
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), imageBitmap);
                roundedDrawable.setCircular(true);

                image = roundedDrawable;
            } else {
                // No logo image: draw the initials of the team display name, or '?' if it is missing.
                String teamname = ConfigManager.getInstance(context).getTeamDisplayName();
                // char1 falls back to '?', and char2 stays 0 unless a second non-empty word
                // exists.
                char char1 = '?';
                char char2 = 0;
                if (!TextUtils.isEmpty(teamname)) {
                    String[] words = teamname.split(" ");
                    // Guard against display names with fewer than two words or empty words.
                    if (words.length > 0) {
                        if (!TextUtils.isEmpty(words[0])) {
                            char1 = words[0].charAt(0);
                        } else {
                            char1 = '?';
                        }
                    } else {
                        char1 = '?';
                    }
                    // The split is on single spaces, so "Blue  Jays" (two spaces) yields words[1]
                    // empty and no second letter.
                    if (words.length > 1) {
                        if (!TextUtils.isEmpty(words[1])) {
                            char2 = words[1].charAt(0);
                        }
                    }
                }

                // Build the 2 letter text avatar
                TextDrawable textDrawable = new TextDrawable(context);
                textDrawable.setTextColor(textColor);
                // The text height is 54% of the fill diameter, e.g. 92 × 0.54 = 49.68 px.
                textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * .54f);
                textDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                // Appending empty strings forces string concatenation instead of adding the two
                // char codes together.
                String text = char2 != 0 ? char1 + "" + char2 + "" : char1 + "";
                textDrawable.setText(text.toUpperCase(Locale.getDefault()));
                image = textDrawable;
            }

            // Drawn in array order: the border first, then the fill, then the logo or initials on
            // top.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{border, fill, image});

            // Center the text avatar within the circle
            if (image instanceof TextDrawable) {
                int imageWidth = image.getIntrinsicWidth();
                int imageHeight = image.getIntrinsicHeight();
                int centerX = size / 2;
                int centerY = size / 2;
                // Offsets the text layer by its own intrinsic size from the fill center. Example:
                // size 92 and text 40×30 give insets of 26 left and 31 top.
                layerDrawable.setLayerInset(2, centerX - imageWidth / 2, centerY - imageHeight / 2, 0, 0);
            }
            badgeDrawable = layerDrawable;

        }
        // Never null here, because the block above always assigns the layer drawable.
        return badgeDrawable;
    }
}
