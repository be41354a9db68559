package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.view.ThemedContext;

public abstract class ThemeOverlays {
  public static final int[] themeAttrs = {android.R.attr.theme, 2130904177};
  public static final int[] appearanceAttrs = {2130903809};

  /*
    Wraps the context with the theme overlay given in the attributes,
    unless the context already carries that overlay.
  */
  public static Context createThemedContext(
          Context context,
          AttributeSet attrs,
          int defStyleAttr,
          int defStyleRes
  ) {
    TypedArray appearance = context.obtainStyledAttributes(attrs, appearanceAttrs, defStyleAttr, defStyleRes);
    int themeOverlayId = appearance.getResourceId(0, 0);
    appearance.recycle();

    // Reapplying the overlay the context already carries would stack the same theme twice.
    boolean isAppcompatTheme = (context instanceof ThemedContext && ((ThemedContext) context).themeResId == themeOverlayId);
    if (themeOverlayId == 0 || isAppcompatTheme) {
      return context;
    }

    // Only reached with a nonzero overlay id that the context does not already carry.
    ThemedContext themedContext = new ThemedContext(context, themeOverlayId);

    // Check for a theme overlay in the given attributes
    TypedArray theme = context.obtainStyledAttributes(attrs, themeAttrs);
    int androidThemeId = theme.getResourceId(0, 0);
    int appCompatThemeId = theme.getResourceId(1, 0);
    theme.recycle();
    // The platform theme attribute wins over the second attribute when both are set.
    int resolvedThemeId = androidThemeId != 0 ? androidThemeId : appCompatThemeId;

    if (resolvedThemeId != 0) {
      themedContext.getTheme().applyStyle(resolvedThemeId, true);
    }

    return themedContext;
  }
}
