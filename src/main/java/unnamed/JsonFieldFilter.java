/*
 * A fastjson PropertyPreFilter that decides, property by property, what is serialized for one
 * statistics bean class. The constructor collects the name from each JSONField annotation declared
 * on the target class. apply lets every property through for null objects or objects of another
 * class, rejects names in excludedNames, and keeps only the collected names when any exist.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.BaseStatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 按照注解 JSONField 注释的字段名   为每个字段进行JSON序列化过滤
 *
 */
public class JsonFieldFilter implements PropertyPreFilter {

        private final Class<?> targetClass;
        private final Set<String> includedNames;
        private final Set<String> excludedNames;

        public JsonFieldFilter(Class<? extends BaseStatisticsBean> targetClass) {
            this.includedNames = new HashSet<>();
            this.excludedNames = new HashSet<>();
            this.targetClass = targetClass;

            // getDeclaredFields returns only fields declared on targetClass itself, so annotated
            // fields inherited from a superclass are not collected.
            Field[] declaredFields = targetClass.getDeclaredFields();
            for (Field field : declaredFields) {
                JSONField annotation = field.getAnnotation(JSONField.class);
                if (annotation != null) {
                    // The annotation's name is taken as given. Fields without the annotation add
                    // nothing, so a property's plain field name passes only when no annotation is
                    // found at all.
                    String name = annotation.name();
                    includedNames.add(name);
                }
            }
        }

        /**
         * 过滤逻辑：对象为空或不是 targetClass 的实例时不过滤；
         * 否则排除 excludedNames 中的字段，且在存在 JSONField 注解时只保留注解中声明的字段名
         */
        @Override
        public boolean apply(JSONSerializer serializer, Object object, String name) {
            if (object == null) {
                while (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    return true;
                }
                return true;
            }

            Class<?> clazz = targetClass;
            if (clazz != null) {
                // Objects of other types, such as nested values, are serialized unfiltered.
                if (!(clazz.isInstance(object))) {
                    while (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return true;
                    }
                    return true;
                }
            }

            // Exclusion is checked before inclusion, so a name found in both sets is dropped.
            if (excludedNames.contains(name)) {
                while (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    return false;
                }
                return false;
            }

            // Example: a class with annotated names a and b keeps a and b and drops every other
            // property, while a class with no annotations keeps every property.
            if (includedNames.size() == 0 || includedNames.contains(name)) {
                while (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    return true;
                }
                return true;
            }

            while (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                return false;
            }
            return false;
        }
    }
