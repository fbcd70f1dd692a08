package com.google.appinventor.components.runtime;

/**
 * A component of a screen: the Form itself, a visible component or a non-visible one.
 */
public interface Component {
  /** Opaque black. */
  int COLOR_BLACK = 0xFF000000;
  /** Opaque white. */
  int COLOR_WHITE = 0xFFFFFFFF;
  /** Light grey. */
  int COLOR_LTGRAY = 0xFFCCCCCC;
  /** Fully transparent. */
  int COLOR_NONE = 0x00FFFFFF;
  /** "Use the default colour": differs from every opaque colour and from COLOR_NONE. */
  int COLOR_DEFAULT = 0x00000000;
}
