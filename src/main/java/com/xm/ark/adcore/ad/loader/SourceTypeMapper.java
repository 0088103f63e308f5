/*
 * Maps a loader's ad source and ad type code to an AdSourceType category through a two-level
 * table. The outer map is keyed by source-type string and the inner map by the integer ad type the
 * loader reports. The tables are built once in the static initializer, before resolveSourceType
 * can run. Lookups fall back to OTHER whenever the source, its table or the ad type entry is
 * missing. The same ad type number can mean different categories under different sources, so a
 * code only has meaning together with its source.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源分类信息
 */
public class SourceTypeMapper {

    /**
     * The outer key is the value getSourceType() returns for an ad source, and each inner map goes
     * from ad type code to category. The field is public and mutable, so entries put in from
     * elsewhere also take part in lookups.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        // Each inner map is put into the outer map first and filled afterwards. This works because
        // the outer map holds the reference, so later puts show through it. A new HashMap is
        // needed for every source; reusing one map would make sources share a single table.
        Map<Integer, AdSourceType> adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);

        // Several codes can share a category: 3, 5 and 7 all give FEED here. A code not listed,
        // such as 4, falls back to OTHER.
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(7, AdSourceType.FEED);
        adTypeMap.put(8, AdSourceType.SPLASH);
        adTypeMap.put(9, AdSourceType.INTERACTION);
        adTypeMap.put(10, AdSourceType.BANNER);
        adTypeMap.put(11, AdSourceType.INTERACTION);
        adTypeMap.put(12, AdSourceType.FULL_VIDEO);

        // A new map for the next source. Here code 5 means FULL_VIDEO rather than the FEED it
        // means in the previous table.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);

        adTypeMap.put(1, AdSourceType.INTERACTION);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FULL_VIDEO);
        adTypeMap.put(6, AdSourceType.INTERACTION);
        adTypeMap.put(7, AdSourceType.SPLASH);
        adTypeMap.put(8, AdSourceType.FEED);
        adTypeMap.put(12, AdSourceType.INTERACTION);
        adTypeMap.put(15, AdSourceType.INTERACTION);
        adTypeMap.put(16, AdSourceType.FEED);
        adTypeMap.put(17, AdSourceType.FEED);
        adTypeMap.put(20, AdSourceType.BANNER);
        adTypeMap.put(21, AdSourceType.BANNER);
        adTypeMap.put(23, AdSourceType.BANNER);


        // Order of insertion does not matter because inner maps are hash lookups; 9 is put between
        // 3 and 4 with no effect.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(2, AdSourceType.SPLASH);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(9, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(7, AdSourceType.BANNER);
        adTypeMap.put(8, AdSourceType.INTERACTION);
        adTypeMap.put(10, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.FEED);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.BANNER);
        adTypeMap.put(5, AdSourceType.FULL_VIDEO);
        adTypeMap.put(6, AdSourceType.SPLASH);
        adTypeMap.put(7, AdSourceType.INTERACTION);

        // Single-entry table: only code 1 resolves, to FEED, and every other type from this source
        // becomes OTHER.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.FEED);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(5, AdSourceType.FULL_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.BANNER);
        adTypeMap.put(2, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        // OTHER can be mapped explicitly, so code 2 here gives the same result as an unmapped
        // code.
        adTypeMap.put(2, AdSourceType.OTHER);
        adTypeMap.put(3, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.OTHER);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(5, AdSourceType.OTHER);
        adTypeMap.put(6, AdSourceType.REWARD_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.FEED);
        adTypeMap.put(2, AdSourceType.INTERACTION);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.SPLASH);
        adTypeMap.put(5, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(6, AdSourceType.FULL_VIDEO);

        // Codes 1 and 4 both give REWARD_VIDEO, and 7 is put before 6; neither affects lookups.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.FEED);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(7, AdSourceType.BANNER);
        adTypeMap.put(6, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.FULL_VIDEO);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.OTHER);
        adTypeMap.put(7, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.INTERACTION);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.BANNER);
        adTypeMap.put(2, AdSourceType.SPLASH);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(6, AdSourceType.FULL_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(3, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(3, AdSourceType.FULL_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.FEED);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.SPLASH);

        // Only code 1 is mapped, so this source resolves to REWARD_VIDEO for type 1 and to OTHER
        // for anything else.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(3, AdSourceType.FULL_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(5, AdSourceType.BANNER);
        adTypeMap.put(6, AdSourceType.FEED);
        adTypeMap.put(7, AdSourceType.INTERACTION);

        // Codes need not be contiguous: only 1, 6 and 8 are mapped here, and 6 and 8 both give
        // FEED.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(8, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.FEED);


        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(5, AdSourceType.BANNER);
        adTypeMap.put(8, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(8, AdSourceType.FEED);
        adTypeMap.put(9, AdSourceType.FEED);
        adTypeMap.put(12, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(1, AdSourceType.SPLASH);

        // 无类型映射的广告源
        adTypeMap = new HashMap<>();
        // The empty table still puts this source type in the outer map, but every ad type lookup
        // in it returns null and so ends as OTHER.
        sourceTypeMap.put(StringDecoder.decode(""), adTypeMap);
    }

    /**
     * Resolves the category in two lookups and never returns null. Take a loader whose source type
     * keys the first table above: ad type 8 gives SPLASH, while ad type 4 gives OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        AdSourceType sourceType = null;
        AdSource source = adLoader.getSource();
        // A null source or a DefaultAdSource skips both lookups, whatever its source type.
        if (source != null && !(source instanceof DefaultAdSource)) {
            Map<Integer, AdSourceType> adTypeMap = sourceTypeMap.get(adLoader.getSource().getSourceType());
            // A source type with no table leaves sourceType null.
            if (adTypeMap != null) {
                sourceType = adTypeMap.get(adLoader.getAdType());
            }
        }
        // One fallback covers all three misses: no usable source, no table, or no entry for the ad
        // type.
        if (sourceType == null) {
            sourceType = AdSourceType.OTHER;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }
}
