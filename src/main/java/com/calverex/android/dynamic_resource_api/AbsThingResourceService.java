package com.calverex.android.dynamic_resource_api;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.calverex.smart.api.service.MicroService;

/**
 * @description:Service for get resources.
 */
public abstract class AbsThingResourceService extends MicroService {

    /**
     * Get Boolean resource
     * @param resId id
     * @return Boolean resource
     */
    public abstract Boolean getBoolean(int resId);

    /**
     * Get Integer resource
     * @param resId id
     * @return Integer resource
     */
    public abstract Integer getInteger(int resId);

    /**
     * Get color according to theme
     * @param resId id
     * @param theme targetTheme
     * @return Integer resource
     */
    public abstract Integer getThemedColor(int resId, Resources.Theme theme);

    /**
     * Get color state list resource
     * @param resId id
     * @return ColorStateList resource
     */
    public abstract ColorStateList getColorStateList(int resId);

    /**
     * Get ColorStateList according to theme
     * @param resId id
     * @param theme targetTheme
     * @return ColorStateList resource
     */
    public abstract ColorStateList getThemedColorStateList(int resId, Resources.Theme theme);

    /**
     * Get Float resource
     * @param resId id
     * @return float resource
     */
    public abstract Float getFloat(int resId);

    /**
     * Return a dimension scaled.
     * @param resId id
     * @return Integer resource
     */
    public abstract Integer getDimensionPixelSize(int resId);

    /**
     * Return a dimension scaled pixel size.
     * @param resId id
     * @return Integer resource
     */
    public abstract Integer getDimensionPixelOffset(int resId);

    /**
     * Get drawable resource
     * @param resId id
     * @return Drawable resource
     */
    public abstract Drawable getDrawable(int resId);

    /**
     * Get Drawable according to theme
     * @param resId id
     * @param theme targetTheme
     * @return Drawable resource
     */
    public abstract Drawable getThemedDrawable(int resId, Resources.Theme theme);

}
