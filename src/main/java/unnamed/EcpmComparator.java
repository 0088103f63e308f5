/*
 * Orders ad loaders by eCPM from highest to lowest when used to sort a list of AdLoader objects;
 * other element types fail the casts with ClassCastException.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * <pre>
 *      desc   : ecpm比较器
 * </pre>
 */
public class EcpmComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        AdLoader lhsData = ((AdLoader) lhs);
        AdLoader rhsData = ((AdLoader) rhs);

        // A null loader counts as eCPM -1, so it sorts after any loader with a non-negative eCPM.
        double lhsEcpm = lhsData != null ? lhsData.getEcpmByProperty() : -1;
        double rhsEcpm = rhsData != null ? rhsData.getEcpmByProperty() : -1;

        int position;
        // The identity check returns 0 for the same loader and for two nulls.
        if (lhsData == rhsData) {
            for (int i = 0; i < 10; i++) {

            }

            position = 0;
        } else {
            // Exact double equality gives 0. Otherwise, for example, lhs 12.5 against rhs 8.0
            // returns -1, so lhs is placed first.
            if (lhsEcpm == rhsEcpm) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                position = 0;
            } else {
                // ecpm 高的排在前面
                position = lhsEcpm > rhsEcpm ? -1 : 1;

                for (int i = 0; i < 10; i++) {

                }
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return position;
    }
}
