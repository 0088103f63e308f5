/*
 * Reads one gradient fill object from a JsonReader and builds the fill content model from it. Keys
 * are matched by position in FILL_NAMES, and each case fills a local that starts at a default. The
 * "g" entry is walked as a nested object matched against VALUE_NAMES. The model is built only
 * after the outer loop ends.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeFillParser {
  private static final JsonReader.o00OOOO0 FILL_NAMES = JsonReader.o00OOOO0.o00OOOO0(
      "nm", "g", "o", "t", "s", "e", "r", "hd");
  private static final JsonReader.o00OOOO0 VALUE_NAMES = JsonReader.o00OOOO0.o00OOOO0("p", "k");

  static com.airbnb.lottie.model.content.o00Oo0O parse(
      JsonReader reader, com.airbnb.lottie.o00Oo0O composition) throws IOException {
    // Stays WINDING when no "r" key is present.
    Path.FillType fillType = Path.FillType.WINDING;
    String name = null;
    AnimatableGradientColorValue color = null;
    GradientType gradientType = null;
    AnimatableIntegerValue opacity = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    boolean hidden = false;
    while (reader.oOo0O00o()) {
      // The case numbers line up with the positions in FILL_NAMES, from 0 for "nm" to 7 for "hd".
      switch (reader.oooooOo0(FILL_NAMES)) {
        case 0:
          name = reader.oOOO00O0();
          break;
        case 1:
          reader.ooOOO0o0();
          // Starts at -1 and is read in key order, so if "k" comes before "p", parseGradientColor
          // receives -1.
          int color1 = -1;
          while (reader.oOo0O00o()) {
            int index = reader.oooooOo0(VALUE_NAMES);
            switch (index) {
              case 0:
                color1 = reader.ooOO0OoO();
                break;
              case 1:
                color = AnimatableValueParser.parseGradientColor(reader, composition, color1);
                break;
              default:
                // Any key index not handled here goes through these two reader calls, matching the
                // outer default branch.
                reader.oOo00oO();
                reader.O0000OOO();
            }
          }
          reader.o00OoO00();
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          // Only 1 gives LINEAR; any other integer gives RADIAL.
          gradientType = reader.ooOO0OoO() == 1
              ? GradientType.LINEAR
              : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 6:
          // Only 1 gives WINDING; any other integer gives EVEN_ODD.
          fillType = reader.ooOO0OoO() == 1
              ? Path.FillType.WINDING
              : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.o0O0OO0();
          break;
        default:
          reader.oOo00oO();
          reader.O0000OOO();
      }
    }

    // Keys never seen leave their values null and hidden false; the two trailing arguments are
    // always null.
    return new com.airbnb.lottie.model.content.o00Oo0O(name, gradientType, fillType, color, opacity, startPoint,
        endPoint, null, null, hidden);
  }
}
