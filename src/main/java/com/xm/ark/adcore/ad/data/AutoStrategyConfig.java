/*
 * Turns an auto-strategy protobuf response into a three-level tree of plain objects: a config
 * holds strategies, each strategy holds tables, and each table holds details plus a list of
 * platform strings. parseFromProtoBuf walks the response in order and fills each level through
 * setters, so every list keeps the response's order. The nested classes have value-style equals
 * and hashCode over all their fields, so two trees parsed from the same response compare equal.
 * formatIds and the toString methods render the tree as text.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConfig {

    /**
     * Null until setAutoStrategies runs, so a default-constructed config has no list; formatIds
     * treats that case as zero strategies.
     */
    private ArrayList<AutoStrategy> autoStrategies;

    public AutoStrategyConfig() {
    }

    /**
     * Converts the protobuf response into strategy, table and detail objects.
     */
    public static AutoStrategyConfig parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse autoStrategyResponse) {
        // A config is created up front, so a response without a strategy list still yields a
        // non-null config, just with a null list.
        AutoStrategyConfig config = new AutoStrategyConfig();
        final List<AdAutoStrategyProto.AdAutoStrategy > adAutoStrategiesList = autoStrategyResponse
                .getAutoStrategiesList();
        if (adAutoStrategiesList != null) {
            ArrayList<AutoStrategy > autoStrategies = new ArrayList<>();
            // The list is attached before it is filled; the later add calls go into the same
            // object, so the config sees every strategy.
            config.setAutoStrategies(autoStrategies);

            // One AutoStrategy per proto entry, in response order; ids are not checked, so
            // duplicate ids stay as separate entries.
            for (AdAutoStrategyProto.AdAutoStrategy autoStrategy : adAutoStrategiesList) {
                AutoStrategy strategy = new AutoStrategy();
                strategy.setAutoStrategyId(autoStrategy.getAutoStrategyId());

                List<AdAutoStrategyProto.AdAutoStrategyTable > adAutoStrategyTables = autoStrategy
                        .getAdAutoStrategyTablesList();
                // Stays null when the proto has no tables, so a strategy with zero tables carries
                // null rather than an empty list, and equals then treats all such strategies
                // alike.
                ArrayList<AutoStrategyTable > tables = null;
                if (adAutoStrategyTables != null && adAutoStrategyTables.size() > 0) {
                    tables = new ArrayList<>();
                    for (AdAutoStrategyProto.AdAutoStrategyTable autoStrategyTable : adAutoStrategyTables) {
                        AutoStrategyTable table = new AutoStrategyTable();

                        table.setAbscissa(autoStrategyTable.getAbscissa());
                        // Both bid prices are narrowed with an (int) cast, so a value outside the
                        // int range is not kept as sent.
                        table.setBidPriceHigh((int) autoStrategyTable.getBidPriceHigh());
                        table.setBidPriceLow((int) autoStrategyTable.getBidPriceLow());


                        List<AdAutoStrategyProto.AdAutoStrategyDetail> adAutoStrategyDetails = autoStrategyTable
                                .getAutoStrategyDetailsList();
                        // As with tables, an empty detail list leaves this null instead of an
                        // empty list.
                        ArrayList<AutoStrategyDetail> details = null;
                        if (adAutoStrategyDetails != null && adAutoStrategyDetails.size() > 0) {
                            details = new ArrayList<>();

                            for (AdAutoStrategyProto.AdAutoStrategyDetail adAutoStrategyDetail :
                                    adAutoStrategyDetails) {
                                AutoStrategyDetail autoStrategyDetail = new AutoStrategyDetail();
                                autoStrategyDetail.setEcpmGapHigh((int) adAutoStrategyDetail.getEcpmGapHigh());
                                autoStrategyDetail.setEcpmGapLow((int) adAutoStrategyDetail.getEcpmGapLow());
                                // Ordinate and probability are copied without a cast, unlike the
                                // two ecpm gaps above.
                                autoStrategyDetail.setOrdinate(adAutoStrategyDetail.getOrdinate());
                                autoStrategyDetail.setProbability(adAutoStrategyDetail.getProbability());
                                details.add(autoStrategyDetail);
                            }
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        table.setAutoStrategyDetails(details);

                        // The platform list from the proto accessor is stored as the same object,
                        // with no copy into a new list.
                        table.setAdPlatforms(autoStrategyTable.getAdPlatformsList());

                        tables.add(table);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // Set even when tables is null, so every strategy has an explicit value for its
                // table list.
                strategy.setAdAutoStrategyTables(tables);

                autoStrategies.add(strategy);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // On the empty path the returned config has a null list, and getAutoStrategies returns
        // null for it.
        return config;
    }

    /**
     * Builds a summary of the strategy count and the strategy ids.
     */
    public String formatIds() {
        final StringBuffer s = new StringBuffer();
        // count stays 0 when the list is null, so a default-constructed config still formats
        // without a NullPointerException.
        int count = 0;
        if (autoStrategies != null) {
            count = autoStrategies.size();
        }

        // Decoded text wraps the count, and the count is written even when it is zero.
        s.append(StringDecoder.decode(""));
        s.append(count);
        s.append(StringDecoder.decode(""));

        // Ids are listed only for a non-empty list; each id is followed by a decoded separator, so
        // ids a and b give the opening text, a, separator, b, separator, then the closing text.
        if (count > 0) {
            s.append(StringDecoder.decode(""));
            for (AutoStrategy autoStrategy : autoStrategies) {
                // A null id is appended by StringBuffer as the text null.
                s.append(autoStrategy.getAutoStrategyId());
                s.append(StringDecoder.decode(""));
            }
            s.append(StringDecoder.decode(""));
        }

        String result = s.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity, then type, then canEqual, so a subclass that narrows canEqual refuses
        // equality in both directions.
        if (o == this) return true;
        if (!(o instanceof AutoStrategyConfig)) return false;
        final AutoStrategyConfig other = (AutoStrategyConfig) o;
        if (!other.canEqual((Object) this)) return false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        final Object this$autoStrategies = this.getAutoStrategies();
        final Object other$autoStrategies = other.getAutoStrategies();
        // Compares the strategy lists element by element and in order; two null lists count as
        // equal, but a null list never equals an empty one.
        if (this$autoStrategies == null ? other$autoStrategies != null : !this$autoStrategies.equals(other$autoStrategies)) return false;
        return true;
    }

    /**
     * Subclasses override this to block equality with plain AutoStrategyConfig instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AutoStrategyConfig;
    }

    public ArrayList<AutoStrategy> getAutoStrategies() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.autoStrategies;
    }

    @java.lang.Override
    public int hashCode() {
        // Uses the same single field that equals checks, so equal configs hash alike; a null list
        // adds 43, giving 1*59+43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $autoStrategies = this.getAutoStrategies();
        result = result * PRIME + ($autoStrategies == null ? 43 : $autoStrategies.hashCode());
        return result;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getAutoStrategies.
     */
    public void setAutoStrategies(ArrayList<AutoStrategy> autoStrategies) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.autoStrategies = autoStrategies;
    }

    @java.lang.Override
    public String toString() {
        // Wraps the list's own toString in decoded prefix and suffix text; a null list renders as
        // null.
        return StringDecoder.decode("") + this.getAutoStrategies() + StringDecoder.decode("");
    }

    /**
     * One strategy: an id plus its ordered tables, or null tables when the proto had none.
     */
    public static final class AutoStrategy {
        private ArrayList<AutoStrategyTable> adAutoStrategyTables;
        private String autoStrategyId;

        public AutoStrategy() {
        }

        @Override
        public boolean equals(Object o) {
            // Compares tables first, then id, both with null-safe equality, so two strategies with
            // null tables and the same id are equal.
            if (o == this) return true;
            if (!(o instanceof AutoStrategy)) return false;
            final AutoStrategy other = (AutoStrategy) o;
            final Object this$adAutoStrategyTables = this.getAdAutoStrategyTables();
            final Object other$adAutoStrategyTables = other.getAdAutoStrategyTables();
            if (this$adAutoStrategyTables == null ? other$adAutoStrategyTables != null : !this$adAutoStrategyTables.equals(other$adAutoStrategyTables))
                return false;
            final Object this$autoStrategyId = this.getAutoStrategyId();
            final Object other$autoStrategyId = other.getAutoStrategyId();
            if (this$autoStrategyId == null ? other$autoStrategyId != null : !this$autoStrategyId.equals(other$autoStrategyId))
                return false;
            return true;
        }

        public ArrayList<AutoStrategyTable> getAdAutoStrategyTables() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adAutoStrategyTables;
        }

        public String getAutoStrategyId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.autoStrategyId;
        }

        @java.lang.Override
        public int hashCode() {
            // Mixes tables then id with multiplier 59 and 43 for null, matching the fields equals
            // checks; with both null the result is (1*59+43)*59+43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final Object $adAutoStrategyTables = this.getAdAutoStrategyTables();
            result = result * PRIME + ($adAutoStrategyTables == null ? 43 : $adAutoStrategyTables.hashCode());
            final Object $autoStrategyId = this.getAutoStrategyId();
            result = result * PRIME + ($autoStrategyId == null ? 43 : $autoStrategyId.hashCode());
            return result;
        }

        /**
         * Keeps the given list as is; parseFromProtoBuf passes either a filled list or null.
         */
        public void setAdAutoStrategyTables(ArrayList<AutoStrategyTable> adAutoStrategyTables) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            this.adAutoStrategyTables = adAutoStrategyTables;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.autoStrategyId = autoStrategyId;
        }

        @java.lang.Override
        public String toString() {
            return StringDecoder.decode("") + this.getAdAutoStrategyTables() + StringDecoder.decode("") + this.getAutoStrategyId() + StringDecoder.decode("");
        }
    }

    /**
     * Holds an abscissa, a high and low bid price, its ordered details and a list of platform
     * strings.
     */
    public static final class AutoStrategyTable {
        private int abscissa;
        private ArrayList<AutoStrategyDetail> autoStrategyDetails;
        private List<String> adPlatforms;
        private int bidPriceHigh;
        private int bidPriceLow;

        public AutoStrategyTable() {
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategyTable)) return false;
            final AutoStrategyTable other = (AutoStrategyTable) o;
            // The three int fields are compared first, then the detail and platform lists with
            // null-safe, order-sensitive list equality.
            if (this.getAbscissa() != other.getAbscissa()) return false;
            if (this.getBidPriceHigh() != other.getBidPriceHigh()) return false;
            if (this.getBidPriceLow() != other.getBidPriceLow()) return false;
            final Object this$autoStrategyDetails = this.getAutoStrategyDetails();
            final Object other$autoStrategyDetails = other.getAutoStrategyDetails();
            if (this$autoStrategyDetails == null ? other$autoStrategyDetails != null : !this$autoStrategyDetails.equals(other$autoStrategyDetails))
                return false;
            final Object this$adPlatforms = this.getAdPlatforms();
            final Object other$adPlatforms = other.getAdPlatforms();
            if (this$adPlatforms == null ? other$adPlatforms != null : !this$adPlatforms.equals(other$adPlatforms))
                return false;
            return true;
        }

        public int getAbscissa() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.abscissa;
        }

        public List<String> getAdPlatforms() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.adPlatforms;
        }

        public ArrayList<AutoStrategyDetail> getAutoStrategyDetails() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.autoStrategyDetails;
        }

        public int getBidPriceHigh() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.bidPriceHigh;
        }

        public int getBidPriceLow() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.bidPriceLow;
        }

        @Override
        public int hashCode() {
            // Folds fields in the order abscissa, high, low, details, platforms; with abscissa 1,
            // both prices 0 and both lists null, this gives ((((1*59+1)*59)*59)*59+43)*59+43 =
            // 727044240.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getAbscissa();
            result = result * PRIME + this.getBidPriceHigh();
            result = result * PRIME + this.getBidPriceLow();
            final Object $autoStrategyDetails = this.getAutoStrategyDetails();
            result = result * PRIME + ($autoStrategyDetails == null ? 43 : $autoStrategyDetails.hashCode());
            final Object $adPlatforms = this.getAdPlatforms();
            result = result * PRIME + ($adPlatforms == null ? 43 : $adPlatforms.hashCode());
            return result;
        }

        public void setAbscissa(int abscissa) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            this.abscissa = abscissa;
        }

        /**
         * Stores the list reference itself, so the table shares the list object it was given.
         */
        public void setAdPlatforms(List<String> adPlatforms) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.adPlatforms = adPlatforms;
        }

        public void setAutoStrategyDetails(ArrayList<AutoStrategyDetail> autoStrategyDetails) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.autoStrategyDetails = autoStrategyDetails;
        }

        public void setBidPriceHigh(int bidPriceHigh) {
            for (int i = 0; i < 10; i++) {

            }

            this.bidPriceHigh = bidPriceHigh;
        }

        public void setBidPriceLow(int bidPriceLow) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.bidPriceLow = bidPriceLow;
        }

        @java.lang.Override
        public String toString() {
            // Renders the five fields in order: abscissa, high price, low price, details and
            // platforms, joined by decoded text.
            return StringDecoder.decode("") + this.getAbscissa() + StringDecoder.decode("") + this.getBidPriceHigh() + StringDecoder.decode("") + this.getBidPriceLow() + StringDecoder.decode("") + this.getAutoStrategyDetails() + StringDecoder.decode("") + this.getAdPlatforms() + StringDecoder.decode("");
        }
    }

    /**
     * One detail: a low and high ecpm gap, an ordinate and a probability; unlike the other nested
     * classes it is not final.
     */
    public static class AutoStrategyDetail {
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private double probability;
        private int ordinate;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategyDetail)) return false;
            final AutoStrategyDetail other = (AutoStrategyDetail) o;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (this.getEcpmGapHigh() != other.getEcpmGapHigh()) return false;
            if (this.getEcpmGapLow() != other.getEcpmGapLow()) return false;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which is
            // stricter than the == operator.
            if (Double.compare(this.getProbability(), other.getProbability()) != 0) return false;
            if (this.getOrdinate() != other.getOrdinate()) return false;
            return true;
        }

        public int getEcpmGapHigh() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.ecpmGapHigh;
        }

        public int getEcpmGapLow() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.ecpmGapLow;
        }

        public int getOrdinate() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.ordinate;
        }

        public double getProbability() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.probability;
        }

        @java.lang.Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getEcpmGapHigh();
            result = result * PRIME + this.getEcpmGapLow();
            // The probability's bit pattern is folded by xoring its high and low 32 bits; 0.0 adds
            // 0, while -0.0 has its sign bit set and hashes differently, which matches
            // Double.compare in equals.
            final long $probability = Double.doubleToLongBits(this.getProbability());
            result = result * PRIME + (int) ($probability >>> 32 ^ $probability);
            result = result * PRIME + this.getOrdinate();
            return result;
        }

        public void setEcpmGapHigh(int ecpmGapHigh) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.ecpmGapHigh = ecpmGapHigh;
        }

        public void setEcpmGapLow(int ecpmGapLow) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.ecpmGapLow = ecpmGapLow;
        }

        public void setOrdinate(int ordinate) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            this.ordinate = ordinate;
        }

        public void setProbability(double probability) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            this.probability = probability;
        }

        @java.lang.Override
        public String toString() {
            // Renders the gaps, probability and ordinate in that order between decoded text.
            return StringDecoder.decode("") + this.getEcpmGapHigh() + StringDecoder.decode("") + this.getEcpmGapLow() + StringDecoder.decode("") + this.getProbability() + StringDecoder.decode("") + this.getOrdinate() + StringDecoder.decode("");
        }
    }

}
