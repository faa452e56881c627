package com.renvitec.ui.loadingerror.view;

import android.content.Context;

import androidx.annotation.AnimatorRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.renvitec.ui.R;

/**
 * {@link TrafficLightView} 的外观设置：点的宽高与间距（px，-1 为默认 5dp）、选中/未选中的点图、
 * 切换动画（未给出反向动画时用默认的 scale_witdh_alpha_reverse）、容器背景色、方向与对齐（-1 为默认）
 */
public class TrafficeLightConfig {
    public int width = -1;
    public int height = -1;
    public int margin = -1;
    public int animatorResId = R.animator.scale_witdh_alpha;
    public int animatorReverseResId = R.animator.scale_witdh_alpha_reverse;
    public int containerBgColor;
    public int backgroundResId;
    public int unselectedBackgroundId;
    public int orientation = -1;
    public int gravity = -1;

    public TrafficeLightConfig(Context context) {
    }

    public static class Builder {
        private final Context context;
        private final TrafficeLightConfig config;

        public Builder(Context context) {
            this.context = context;
            this.config = new TrafficeLightConfig(context);
        }

        public Builder widthRes(@DimenRes int id) {
            // Resources are converted to whole pixels here, so the config holds px values.
            config.width = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder heightRes(@DimenRes int id) {
            config.height = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder marginRes(@DimenRes int id) {
            config.margin = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder drawable(@DrawableRes int id) {
            // Stores the resource id itself. Nothing is loaded here.
            config.backgroundResId = id;
            return this;
        }

        public Builder drawableUnselected(@DrawableRes int id) {
            config.unselectedBackgroundId = id;
            return this;
        }

        public Builder parentBgColorRes(@ColorRes int id) {
            // Unlike the drawable setters, the color resource is resolved to an ARGB value right
            // away.
            config.containerBgColor = ContextCompat.getColor(context, id);
            return this;
        }

        public Builder animator(@AnimatorRes int id) {
            config.animatorResId = id;
            return this;
        }

        /**
         * Returns the same instance the builder keeps editing, so builder calls made after build
         * still change this config.
         */
        public TrafficeLightConfig build() {
            return config;
        }
    }
}
