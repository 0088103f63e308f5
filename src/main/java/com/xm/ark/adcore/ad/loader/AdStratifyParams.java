/*
 * Holds the values that go with one ad load (the AdWorker and its AdWorkerParams, a Context, an
 * optional listener, several strings, numeric settings, two flags and an AdExtra) in private
 * fields behind plain accessors. Each setter stores its argument as given, with no checks or
 * copying. equals and hashCode read the same fifteen fields through the getters, so equal
 * instances always produce the same hash. copy makes a shallow duplicate. The nested AdExtra pairs
 * a timestamp with a SceneAdRequest and defines its own value-based equality.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdStratifyParams {

    private AdWorker adWorker;

    private int priority;

    private String sceneCode;

    private String slotId;

    /**
     * May be null, as the annotation says. equals treats a null listener as matching only another
     * null listener, and hashCode adds 43 in its place.
     */
    @Nullable
    private IAdListener2 listener;

    private Context context;

    private AdWorkerParams params;

    private String title;

    private int timeout;

    private String label;

    private boolean loaded;

    private String token;

    private boolean enabled;

    /**
     * This field is compared in equals, hashed and copied like the others, but it has a getter and
     * no setter.
     */
    private int count;

    /**
     * Shared by reference: copy and setExtra store the same AdExtra object, so changing its
     * timestamp or request is seen by every holder.
     */
    private AdExtra extra;

    /**
     * Compares field by field and returns false at the first difference. The five primitive fields
     * come first, then the ten references in declaration order. Each reference comparison is
     * null-safe: two nulls match, and null never matches a non-null value. The instanceof test
     * also admits subclasses, so an instance can equal a subclass instance whose getters return
     * the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdStratifyParams)) return false;
        final AdStratifyParams other = (AdStratifyParams) o;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Primitives are compared with != before any object equals call, so a mismatch on
        // priority, timeout, loaded, enabled or count returns early without touching the reference
        // fields.
        if (this.getPriority() != other.getPriority()) return false;
        if (this.getTimeout() != other.getTimeout()) return false;
        if (this.isLoaded() != other.isLoaded()) return false;
        if (this.isEnabled() != other.isEnabled()) return false;
        if (this.getCount() != other.getCount()) return false;
        // Reads through getters rather than fields, so any subclass that overrides a getter
        // changes what equality means. hashCode does the same, which keeps the two methods in
        // agreement.
        final Object this$adWorker = this.getAdWorker();
        final Object other$adWorker = other.getAdWorker();
        // For a non-null adWorker, the result depends on that object's own equals. Comparing the
        // extra field the same way relies on AdExtra.equals below.
        if (this$adWorker == null ? other$adWorker != null : !this$adWorker.equals(other$adWorker)) return false;
        final Object this$sceneCode = this.getSceneCode();
        final Object other$sceneCode = other.getSceneCode();
        if (this$sceneCode == null ? other$sceneCode != null : !this$sceneCode.equals(other$sceneCode)) return false;
        final Object this$slotId = this.getSlotId();
        final Object other$slotId = other.getSlotId();
        if (this$slotId == null ? other$slotId != null : !this$slotId.equals(other$slotId)) return false;
        final Object this$listener = this.getListener();
        final Object other$listener = other.getListener();
        if (this$listener == null ? other$listener != null : !this$listener.equals(other$listener)) return false;
        final Object this$context = this.getContext();
        final Object other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        final Object this$params = this.getParams();
        final Object other$params = other.getParams();
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        final Object this$extra = this.getExtra();
        final Object other$extra = other.getExtra();
        if (this$extra == null ? other$extra != null : !this$extra.equals(other$extra)) return false;
        return true;
    }

    /**
     * Folds the fifteen fields that equals compares into one int, in the same order. Each step
     * multiplies by 59 and then adds the next field's contribution. An int field adds its value, a
     * boolean adds 79 for true and 97 for false, and a reference adds 43 for null or else its own
     * hashCode. Overflow wraps silently, as Java int arithmetic does.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // For a default instance the first steps run as follows: 1*59+0 = 59 for priority, 59*59+0
        // = 3481 for timeout, and 3481*59+97 = 205476 for a false loaded.
        result = result * PRIME + this.getPriority();
        result = result * PRIME + this.getTimeout();
        // 79 and 97 are distinct primes, so true and false shift the running result by different
        // amounts.
        result = result * PRIME + (this.isLoaded() ? 79 : 97);
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        result = result * PRIME + this.getCount();
        final Object $adWorker = this.getAdWorker();
        // Uses 43 for null, so a null field and a field whose own hashCode is 43 add the same
        // amount. equals still tells them apart.
        result = result * PRIME + ($adWorker == null ? 43 : $adWorker.hashCode());
        final Object $sceneCode = this.getSceneCode();
        result = result * PRIME + ($sceneCode == null ? 43 : $sceneCode.hashCode());
        final Object $slotId = this.getSlotId();
        result = result * PRIME + ($slotId == null ? 43 : $slotId.hashCode());
        final Object $listener = this.getListener();
        result = result * PRIME + ($listener == null ? 43 : $listener.hashCode());
        final Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        final Object $params = this.getParams();
        result = result * PRIME + ($params == null ? 43 : $params.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $extra = this.getExtra();
        result = result * PRIME + ($extra == null ? 43 : $extra.hashCode());
        return result;
    }


    /**
     * Builds a new instance and assigns every field directly, bypassing the setters. The
     * primitives are duplicated. The references (worker, listener, context, params, extra) point
     * to the same objects as the source. Because all fifteen fields are copied, the result equals
     * its source and has the same hash code until either one is changed.
     */
    public AdStratifyParams copy() {
        final AdStratifyParams copy = new AdStratifyParams();

        // Plain assignment, so the copy and the original share one AdWorker. Calls made through
        // either reach the same object.
        copy.adWorker = this.adWorker;

        copy.priority = this.priority;

        copy.sceneCode = this.sceneCode;

        copy.slotId = this.slotId;

        copy.listener = this.listener;

        copy.context = this.context;

        copy.params = this.params;

        copy.title = this.title;

        copy.timeout = this.timeout;

        copy.label = this.label;

        copy.loaded = this.loaded;

        copy.token = this.token;

        copy.enabled = this.enabled;

        copy.count = this.count;

        // extra is shared rather than duplicated, so setting a timestamp on the copy's AdExtra
        // also changes the original's.
        copy.extra = this.extra;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return copy;
    }

    /**
     * Returns the stored reference. This can be null if setAdWorker was never called.
     */
    public AdWorker getAdWorker() {
        AdWorker adWorker = this.adWorker;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adWorker;
    }

    public void setAdWorker(AdWorker adWorker) {
        this.adWorker = adWorker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getPriority() {
        int priority = this.priority;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        for (int i = 0; i < 10; i++) {}
    }

    public String getSceneCode() {
        String sceneCode = this.sceneCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getSlotId() {
        String slotId = this.slotId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Callers must handle null here, because the field is optional and starts out null.
     */
    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Accepts null, which clears any previously set listener.
     */
    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns the stored Context as given to setContext, which may be null.
     */
    public Context getContext() {
        Context context = this.context;
        for (int i = 0; i < 10; i++) {}
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdWorkerParams getParams() {
        AdWorkerParams params = this.params;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return params;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getTitle() {
        String title = this.title;
        for (int i = 0; i < 10; i++) {}
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getTimeout() {
        int timeout = this.timeout;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getLabel() {
        String label = this.label;
        for (int i = 0; i < 10; i++) {}
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Starts false and changes only through setLoaded or by being copied.
     */
    public boolean isLoaded() {
        boolean loaded = this.loaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getToken() {
        String token = this.token;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts false. It takes part in equals and hashCode like loaded.
     */
    public boolean isEnabled() {
        boolean enabled = this.enabled;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the stored count, which starts at the int default of 0.
     */
    public int getCount() {
        int count = this.count;
        for (int i = 0; i < 10; i++) {}
        return count;
    }

    /**
     * Returns the shared AdExtra, or null if none was set.
     */
    public AdExtra getExtra() {
        AdExtra extra = this.extra;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return extra;
    }

    public void setExtra(AdExtra extra) {
        this.extra = extra;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Builds the text by joining decoded separator strings with each getter's value, in the same
     * field order that equals uses. Nested objects appear through their own toString. Null
     * references appear as the word null, following Java's string concatenation rules.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + getAdWorker() + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getSceneCode()
                + StringDecoder.decode("") + getSlotId()
                + StringDecoder.decode("") + getListener()
                + StringDecoder.decode("") + getContext()
                + StringDecoder.decode("") + getParams()
                + StringDecoder.decode("") + getTitle()
                + StringDecoder.decode("") + getTimeout()
                + StringDecoder.decode("") + getLabel()
                + StringDecoder.decode("") + isLoaded()
                + StringDecoder.decode("") + getToken()
                + StringDecoder.decode("") + isEnabled()
                + StringDecoder.decode("") + getCount()
                + StringDecoder.decode("") + getExtra()
                + StringDecoder.decode("");
    }


    /**
     * Carries a timestamp and a SceneAdRequest alongside the outer parameters. Its equality mixes
     * these two stored fields with two getters that return constants.
     */
    public static class AdExtra {
        private long timestamp;

        private SceneAdRequest request;


        /**
         * Stores the value as given. No unit or range check is applied.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setRequest(SceneAdRequest request) {
            this.request = request;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Checks padding, spare, timestamp and request in that order. Both getPadding and getSpare
         * always return 0, so in practice any two AdExtra instances differ only by timestamp or by
         * request, and request is compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AdExtra)) return false;
            final AdExtra other = (AdExtra) o;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Both sides return 0 here, so this test never fails.
            if (this.getPadding() != other.getPadding()) return false;
            final Object this$spare = this.getSpare();
            final Object other$spare = other.getSpare();
            if (this$spare == null ? other$spare != null : !this$spare.equals(other$spare)) return false;
            if (this.getTimestamp() != other.getTimestamp()) return false;
            final Object this$request = this.getRequest();
            final Object other$request = other.getRequest();
            if (this$request == null ? other$request != null : !this$request.equals(other$request)) return false;
            return true;
        }

        /**
         * Uses the same order and the same 59 multiplier as the outer hashCode, so AdExtra
         * instances that equals treats as equal also hash alike.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // Adds 0, because getPadding always returns 0. With spare contributing 0 as well, the
            // first two steps give 1*59+0 = 59, then 59*59+0 = 3481.
            result = result * PRIME + this.getPadding();
            final Object $spare = this.getSpare();
            result = result * PRIME + ($spare == null ? 43 : $spare.hashCode());
            final long $timestamp = this.getTimestamp();
            // Folds the 64-bit timestamp into an int by XOR-ing its high half onto its low half,
            // the same fold Long.hashCode uses. For a timestamp of 0x1_0000_0002, the high half is
            // 1 and the XOR gives 0x1_0000_0003, which casts to 3.
            result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
            final Object $request = this.getRequest();
            result = result * PRIME + ($request == null ? 43 : $request.hashCode());
            return result;
        }

        public long getTimestamp() {
            long timestamp = this.timestamp;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return timestamp;
        }

        /**
         * Always returns 0, whatever the instance holds.
         */
        public int getPadding() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        public SceneAdRequest getRequest() {
            SceneAdRequest request = this.request;
            for (int i = 0; i < 10; i++) {}
            return request;
        }

        /**
         * Always returns 0. equals and hashCode still read it but never get a differing value.
         */
        public int getSpare() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        /**
         * Joins decoded separator strings with padding, spare, request and timestamp in that
         * order. This differs from equals, which compares timestamp before request.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getPadding() + StringDecoder.decode("") + this.getSpare()
                    + StringDecoder.decode("") + getRequest()
                    + StringDecoder.decode("") + this.getTimestamp()
                    + StringDecoder.decode("");
        }
    }
}
