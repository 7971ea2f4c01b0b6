/*
 * Holds a pinyin4j output format, set once in the static block, that convert passes to
 * PinyinHelper for the first character only. The singleton from getInstance exists only to carry
 * the shared buffer, so every caller using it shares one StringBuilder. convert itself is static
 * and needs no instance.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音, 用于按字母索引。buffer 由调用方拼接一个名字的拼音
 */
public final class SpellConverter {

    private static final SpellConverter instance = new SpellConverter();

    private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    static {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With ü written as v, a reading such as lü comes out as "lv", and the letters stay in a-z
        // for indexing.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The spelling of the name being converted; callers reset it for each name.
     */
    public StringBuilder buffer = new StringBuilder();

    private SpellConverter() {
    }

    public static SpellConverter getInstance() {
        return instance;
    }

    /**
     * The spelling of the first character, e.g. "张" gives "zhang". A character with several
     * readings gives its first one; one that is no Chinese character gives null.
     */
    public static String convert(String character) {
        // Null or empty input yields null instead of reaching charAt.
        if (character == null || character.length() == 0) {
            return null;
        }
        try {
            // Only the first char is looked at, so "张三" converts the same as "张".
            String[] spellings = PinyinHelper.toHanyuPinyinStringArray(character.charAt(0), format);
            return spellings == null || spellings.length == 0 ? null : spellings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
