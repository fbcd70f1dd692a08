/*
 * Turns a color string into an integer color, first by a case-insensitive lookup in a fixed table
 * of named colors, then by parsing the original text as a decimal integer. The static initializer
 * fills the table once before any call, and parseColor only reads it. A null result means neither
 * step matched.
 */
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Locale;

public class ColorParser {
  /**
   * Maps lowercase color names to 24-bit RGB values with no alpha byte, so every named result lies
   * between 0 and 0xFFFFFF; for example "red" maps to 0xFF0000. Values are autoboxed Integers,
   * which parseColor casts back out of the raw map.
   */
  private static HashMap COLOR_NAMES = new HashMap();
  static {
    // Every key must be all lowercase: parseColor lowercases its input before the lookup, so a key
    // with capitals could never match.
    COLOR_NAMES.put("aliceblue",0xF0F8FF);
    COLOR_NAMES.put("antiquewhite",0xFAEBD7);
    COLOR_NAMES.put("aqua",0x00FFFF);
    COLOR_NAMES.put("aquamarine",0x7FFFD4);
    COLOR_NAMES.put("azure",0xF0FFFF);
    COLOR_NAMES.put("beige",0xF5F5DC);
    COLOR_NAMES.put("bisque",0xFFE4C4);
    COLOR_NAMES.put("black",0x000000);
    COLOR_NAMES.put("blanchedalmond",0xFFEBCD);
    COLOR_NAMES.put("blue",0x0000FF);
    COLOR_NAMES.put("blueviolet",0x8A2BE2);
    COLOR_NAMES.put("brown",0xA52A2A);
    COLOR_NAMES.put("burlywood",0xDEB887);
    COLOR_NAMES.put("cadetblue",0x5F9EA0);
    COLOR_NAMES.put("chartreuse",0x7FFF00);
    COLOR_NAMES.put("chocolate",0xD2691E);
    COLOR_NAMES.put("coral",0xFF7F50);
    COLOR_NAMES.put("cornflowerblue",0x6495ED);
    COLOR_NAMES.put("cornsilk",0xFFF8DC);
    COLOR_NAMES.put("crimson",0xDC143C);
    COLOR_NAMES.put("cyan",0x00FFFF);
    COLOR_NAMES.put("darkblue",0x00008B);
    COLOR_NAMES.put("darkcyan",0x008B8B);
    COLOR_NAMES.put("darkgoldenrod",0xB8860B);
    COLOR_NAMES.put("darkgray",0xA9A9A9);
    COLOR_NAMES.put("darkgreen",0x006400);
    COLOR_NAMES.put("darkgrey",0xA9A9A9);
    COLOR_NAMES.put("darkkhaki",0xBDB76B);
    COLOR_NAMES.put("darkmagenta",0x8B008B);
    COLOR_NAMES.put("darkolivegreen",0x556B2F);
    COLOR_NAMES.put("darkorange",0xFF8C00);
    COLOR_NAMES.put("darkorchid",0x9932CC);
    COLOR_NAMES.put("darkred",0x8B0000);
    COLOR_NAMES.put("darksalmon",0xE9967A);
    COLOR_NAMES.put("darkseagreen",0x8FBC8F);
    COLOR_NAMES.put("darkslateblue",0x483D8B);
    COLOR_NAMES.put("darkslategray",0x2F4F4F);
    COLOR_NAMES.put("darkslategrey",0x2F4F4F);
    COLOR_NAMES.put("darkturquoise",0x00CED1);
    COLOR_NAMES.put("darkviolet",0x9400D3);
    COLOR_NAMES.put("deeppink",0xFF1493);
    COLOR_NAMES.put("deepskyblue",0x00BFFF);
    COLOR_NAMES.put("dimgray",0x696969);
    COLOR_NAMES.put("dimgrey",0x696969);
    COLOR_NAMES.put("dodgerblue",0x1E90FF);
    COLOR_NAMES.put("firebrick",0xB22222);
    COLOR_NAMES.put("floralwhite",0xFFFAF0);
    COLOR_NAMES.put("forestgreen",0x228B22);
    COLOR_NAMES.put("fuchsia",0xFF00FF);
    COLOR_NAMES.put("gainsboro",0xDCDCDC);
    COLOR_NAMES.put("ghostwhite",0xF8F8FF);
    COLOR_NAMES.put("gold",0xFFD700);
    COLOR_NAMES.put("goldenrod",0xDAA520);
    COLOR_NAMES.put("gray",0x808080);
    COLOR_NAMES.put("green",0x008000);
    COLOR_NAMES.put("greenyellow",0xADFF2F);
    COLOR_NAMES.put("grey",0x808080);
    COLOR_NAMES.put("honeydew",0xF0FFF0);
    COLOR_NAMES.put("hotpink",0xFF69B4);
    COLOR_NAMES.put("indianred",0xCD5C5C);
    COLOR_NAMES.put("indigo",0x4B0082);
    COLOR_NAMES.put("ivory",0xFFFFF0);
    COLOR_NAMES.put("khaki",0xF0E68C);
    COLOR_NAMES.put("lavender",0xE6E6FA);
    COLOR_NAMES.put("lavenderblush",0xFFF0F5);
    COLOR_NAMES.put("lawngreen",0x7CFC00);
    COLOR_NAMES.put("lemonchiffon",0xFFFACD);
    COLOR_NAMES.put("lightblue",0xADD8E6);
    COLOR_NAMES.put("lightcoral",0xF08080);
    COLOR_NAMES.put("lightcyan",0xE0FFFF);
    COLOR_NAMES.put("lightgoldenrodyellow",0xFAFAD2);
    COLOR_NAMES.put("lightgray",0xD3D3D3);
    COLOR_NAMES.put("lightgreen",0x90EE90);
    COLOR_NAMES.put("lightgrey",0xD3D3D3);
    COLOR_NAMES.put("lightpink",0xFFB6C1);
    COLOR_NAMES.put("lightsalmon",0xFFA07A);
    COLOR_NAMES.put("lightseagreen",0x20B2AA);
    COLOR_NAMES.put("lightskyblue",0x87CEFA);
    COLOR_NAMES.put("lightslategray",0x778899);
    COLOR_NAMES.put("lightslategrey",0x778899);
    COLOR_NAMES.put("lightsteelblue",0xB0C4DE);
    COLOR_NAMES.put("lightyellow",0xFFFFE0);
    COLOR_NAMES.put("lime",0x00FF00);
    COLOR_NAMES.put("limegreen",0x32CD32);
    COLOR_NAMES.put("linen",0xFAF0E6);
    COLOR_NAMES.put("magenta",0xFF00FF);
    COLOR_NAMES.put("maroon",0x800000);
    COLOR_NAMES.put("mediumaquamarine",0x66CDAA);
    COLOR_NAMES.put("mediumblue",0x0000CD);
    COLOR_NAMES.put("mediumorchid",0xBA55D3);
    COLOR_NAMES.put("mediumpurple",0x9370DB);
    COLOR_NAMES.put("mediumseagreen",0x3CB371);
    COLOR_NAMES.put("mediumslateblue",0x7B68EE);
    COLOR_NAMES.put("mediumspringgreen",0x00FA9A);
    COLOR_NAMES.put("mediumturquoise",0x48D1CC);
    COLOR_NAMES.put("mediumvioletred",0xC71585);
    COLOR_NAMES.put("midnightblue",0x191970);
    COLOR_NAMES.put("mintcream",0xF5FFFA);
    COLOR_NAMES.put("mistyrose",0xFFE4E1);
    COLOR_NAMES.put("moccasin",0xFFE4B5);
    COLOR_NAMES.put("navajowhite",0xFFDEAD);
    COLOR_NAMES.put("navy",0x000080);
    COLOR_NAMES.put("oldlace",0xFDF5E6);
    COLOR_NAMES.put("olive",0x808000);
    COLOR_NAMES.put("olivedrab",0x6B8E23);
    COLOR_NAMES.put("orange",0xFFA500);
    COLOR_NAMES.put("orangered",0xFF4500);
    COLOR_NAMES.put("orchid",0xDA70D6);
    COLOR_NAMES.put("palegoldenrod",0xEEE8AA);
    COLOR_NAMES.put("palegreen",0x98FB98);
    COLOR_NAMES.put("paleturquoise",0xAFEEEE);
    COLOR_NAMES.put("palevioletred",0xDB7093);
    COLOR_NAMES.put("papayawhip",0xFFEFD5);
    COLOR_NAMES.put("peachpuff",0xFFDAB9);
    COLOR_NAMES.put("peru",0xCD853F);
    COLOR_NAMES.put("pink",0xFFC0CB);
    COLOR_NAMES.put("plum",0xDDA0DD);
    COLOR_NAMES.put("powderblue",0xB0E0E6);
    COLOR_NAMES.put("purple",0x800080);
    COLOR_NAMES.put("red",0xFF0000);
    COLOR_NAMES.put("rosybrown",0xBC8F8F);
    COLOR_NAMES.put("royalblue",0x4169E1);
    COLOR_NAMES.put("saddlebrown",0x8B4513);
    COLOR_NAMES.put("salmon",0xFA8072);
    COLOR_NAMES.put("sandybrown",0xF4A460);
    COLOR_NAMES.put("seagreen",0x2E8B57);
    COLOR_NAMES.put("seashell",0xFFF5EE);
    COLOR_NAMES.put("sienna",0xA0522D);
    COLOR_NAMES.put("silver",0xC0C0C0);
    COLOR_NAMES.put("skyblue",0x87CEEB);
    COLOR_NAMES.put("slateblue",0x6A5ACD);
    COLOR_NAMES.put("slategray",0x708090);
    COLOR_NAMES.put("slategrey",0x708090);
    COLOR_NAMES.put("snow",0xFFFAFA);
    COLOR_NAMES.put("springgreen",0x00FF7F);
    COLOR_NAMES.put("steelblue",0x4682B4);
    COLOR_NAMES.put("tan",0xD2B48C);
    COLOR_NAMES.put("teal",0x008080);
    COLOR_NAMES.put("thistle",0xD8BFD8);
    COLOR_NAMES.put("tomato",0xFF6347);
    COLOR_NAMES.put("turquoise",0x40E0D0);
    COLOR_NAMES.put("violet",0xEE82EE);
    COLOR_NAMES.put("wheat",0xF5DEB3);
    COLOR_NAMES.put("white",0xFFFFFF);
    COLOR_NAMES.put("whitesmoke",0xF5F5F5);
    COLOR_NAMES.put("yellow",0xFFFF00);
    COLOR_NAMES.put("yellowgreen",0x9ACD32);
  }

  /**
   * Throws NullPointerException on a null argument, since it is dereferenced before any check.
   * Surrounding spaces are not trimmed, so " red" misses the table and also fails to parse, giving
   * null.
   */
  public static Integer parseColor(String colorVal) {
    String colorLower = colorVal.toLowerCase(Locale.US);

    // Example: "DarkRed" lowercases to "darkred" and returns 0x8B0000 without reaching the numeric
    // fallback.
    Integer color = (Integer) COLOR_NAMES.get(colorLower);
    if (color == null) {
      // The catch covers text that is not a whole decimal number within int range, for example
      // "99999999999".
      try {
        // Parses colorVal in base 10 only, so "16711680" gives 0xFF0000, while "#FF0000" or
        // "0xFF0000" throw and leave color null. Negative numbers such as "-16777216" are
        // accepted, letting callers pass values with the top bits set, which the name table never
        // produces.
        color = Integer.parseInt(colorVal);
      } catch (Exception e) {
        // Bad color value; color == null
      }
    }
    // Null signals an unknown color; callers must check it before unboxing or they get a
    // NullPointerException.
    return color;
  }

}
