/*
 * Holds static tables of attribute ids: int arrays that each list one group of ids, and int
 * constants that give positions within those arrays. The class declares no methods, so only a
 * constant's name ties it to an array; every position constant here falls inside the array whose
 * number or name it repeats, and one value selects different ids in different arrays. The arrays
 * are built when the class is first initialized, and all readers then share those same objects,
 * since final fixes each reference but not the elements. Java supplies a public no-argument
 * constructor, and instances hold no state.
 */
package app.ui.resources;

/**
 * Attribute id sets for styled attributes, and the index of each attribute within its set.
 */
public final class AttributeIds
{
    /**
     * Twenty-nine ascending ids. Five of the six ids in styleableSwitch also occur here, and the
     * run 2130968877 to 2130968882 recurs in styleableSet122, but at other positions: 2130968877
     * is position 3 here and position 5 in styleableSet122. A position found in one array
     * therefore does not carry over to the other. No position constant in this class is named for
     * this array, so a reader has to count entries to reach one.
     */
    public static final int[] styleableSearchView = new int[] {
            2130968674, 2130968681, 2130968682, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881,
            2130968882, 2130968921, 2130968946, 2130968947, 2130968999, 2130969095, 2130969102, 2130969111,
            2130969112, 2130969116, 2130969136, 2130969156, 2130969274, 2130969389, 2130969446, 2130969454,
            2130969455, 2130969606, 2130969610, 2130969740, 2130969752
    };

    /**
     * One entry, so index 0 is the only valid position. The same id also opens styleableSet40 and
     * styleableSet62, where it likewise sits at position 0, so index 0 yields the same id in all
     * three arrays.
     */
    public static final int[] styleableTheme = new int[] {
            16842931
    };

    /**
     * Holds one id, 16843071, so its length is 1 rather than 0 and index 0 is readable. The same
     * id sits at position 0 in styleableSet25 but at position 3 in styleableSet120, so a shared id
     * does not keep a shared position across arrays.
     */
    public static final int[] styleableEmpty = new int[] {
            16843071
    };

    /**
     * Zero-length array: its length is 0, a loop over it runs no iterations, and reading any
     * index, 0 included, throws ArrayIndexOutOfBoundsException. It is a separate object from the
     * one-entry styleableEmpty, and the two are not interchangeable.
     */
    public static final int[] styleableNone = new int[] {

    };

    /**
     * Six ascending ids. All except 2130968835 also appear in styleableSearchView, but at other
     * positions: 2130969095 is index 3 here and index 13 there, because that array holds ten more
     * ids ahead of it.
     */
    public static final int[] styleableSwitch = new int[] {
            2130968674, 2130968681, 2130968835, 2130969095, 2130969610, 2130969752
    };

    /**
     * Two ids, so indices 0 and 1 are the only valid positions. The class declares no position
     * constant carrying this array's name.
     */
    public static final int[] styleableTabLayout = new int[] {
            2130969021, 2130969143
    };

    /**
     * Eight ascending ids. An array's length is fixed when it is created, so adding an id means
     * editing this literal, and every id after the insertion point then moves one position later
     * for any reader that counts into it.
     */
    public static final int[] styleableToolbar = new int[] {
            16842994, 2130968752, 2130968753, 2130969263, 2130969264, 2130969384, 2130969557, 2130969560
    };

    /**
     * Six ids identical, in the same order, to styleableSet111, yet created by a separate new
     * int[], so the two fields hold distinct objects. == between them is false while Arrays.equals
     * is true, and an element changed in one array leaves the other as it was.
     */
    public static final int[] styleableColorBorder = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Two ids. 16843161, at index 1 here, is index 0 in styleableTextInputLayout and the only
     * entry of styleableSet112, so the same id is reached by index 1 in this array and by index 0
     * in the other two.
     */
    public static final int[] styleableTextAppearance = new int[] {
            16842960, 16843161
    };

    public static final int[] styleableTextInputLayout = new int[] {
            16843161, 16843849, 16843850, 16843851
    };

    /**
     * Eight ids whose positions ACTION_BAR_INDEX_0 through ACTION_BAR_INDEX_7 name one for one;
     * ACTION_BAR_INDEX_3, for example, selects 2130968999 here. Inserting an id ahead of any entry
     * would shift every later id, so the constants past the insertion point would then select a
     * neighbour unless their values were raised to match.
     */
    public static final int[] styleableActionBar = new int[] {
            16842964, 16843919, 16844096, 2130968999, 2130969022, 2130969253, 2130969254, 2130969600
    };

    /**
     * Each int constant here is a compile-time constant, so javac copies its value into every
     * class that names it, and a changed value takes effect only in callers that are recompiled.
     * Reading such a constant also does not trigger initialization of this class, unlike reading
     * any of the array fields.
     */
    public static final int ACTION_BAR_INDEX_0 = 0;

    public static final int ACTION_BAR_INDEX_1 = 1;

    public static final int ACTION_BAR_INDEX_2 = 2;

    public static final int ACTION_BAR_INDEX_3 = 3;

    public static final int ACTION_BAR_INDEX_4 = 4;

    public static final int ACTION_BAR_INDEX_5 = 5;

    public static final int ACTION_BAR_INDEX_6 = 6;

    public static final int ACTION_BAR_INDEX_7 = 7;

    /**
     * Positions in styleableSet13, which holds two ids. SET_13_INDEX_1 selects its last entry,
     * 2130969251, and any index of 2 or more would throw ArrayIndexOutOfBoundsException there.
     */
    public static final int SET_13_INDEX_0 = 0;

    public static final int SET_13_INDEX_1 = 1;

    /**
     * Seven constants, values 0 to 6, cover every position of the seven-entry styleableSet19;
     * SET_19_INDEX_3, for example, selects 2130969113 from it.
     */
    public static final int SET_19_INDEX_0 = 0;

    public static final int SET_19_INDEX_1 = 1;

    public static final int SET_19_INDEX_2 = 2;

    public static final int SET_19_INDEX_3 = 3;

    public static final int SET_19_INDEX_4 = 4;

    public static final int SET_19_INDEX_5 = 5;

    public static final int SET_19_INDEX_6 = 6;

    /**
     * Positions 0 to 10 of the eleven-entry styleableSet21, with position 2 named
     * OPTIONS_MENU_TEXT rather than by a SET_21 name. SET_21_INDEX_8 selects 2130969409 there, the
     * first of three ids that styleableSet21 shares with styleableSet54.
     */
    public static final int SET_21_INDEX_0 = 0;

    public static final int SET_21_INDEX_1 = 1;

    /**
     * Value 2, the same as every INDEX_2 constant. Applied to styleableSet21 it selects
     * 2130969034, while applied to OptionsMenuTextView it selects 2130968684, so the result
     * depends wholly on the array it is paired with, not on the constant's name.
     */
    public static final int OPTIONS_MENU_TEXT = 2;

    public static final int SET_21_INDEX_3 = 3;

    public static final int SET_21_INDEX_4 = 4;

    public static final int SET_21_INDEX_5 = 5;

    public static final int SET_21_INDEX_6 = 6;

    public static final int SET_21_INDEX_7 = 7;

    public static final int SET_21_INDEX_8 = 8;

    public static final int SET_21_INDEX_9 = 9;

    public static final int SET_21_INDEX_10 = 10;

    /**
     * Only valid position of the one-entry styleableSet22, whose id is 2130969151.
     */
    public static final int SET_22_INDEX_0 = 0;

    /**
     * Values 0 to 16 for styleableSet23, which has eighteen entries, so its last entry, 2130969535
     * at position 17, has no named constant. SET_23_INDEX_12 selects 2130969409 and
     * SET_23_INDEX_16 selects 2130969532.
     */
    public static final int SET_23_INDEX_0 = 0;

    public static final int SET_23_INDEX_1 = 1;

    public static final int SET_23_INDEX_2 = 2;

    public static final int SET_23_INDEX_3 = 3;

    public static final int SET_23_INDEX_4 = 4;

    public static final int SET_23_INDEX_5 = 5;

    public static final int SET_23_INDEX_6 = 6;

    public static final int SET_23_INDEX_7 = 7;

    public static final int SET_23_INDEX_8 = 8;

    public static final int SET_23_INDEX_9 = 9;

    public static final int SET_23_INDEX_10 = 10;

    public static final int SET_23_INDEX_11 = 11;

    public static final int SET_23_INDEX_12 = 12;

    public static final int SET_23_INDEX_13 = 13;

    public static final int SET_23_INDEX_14 = 14;

    public static final int SET_23_INDEX_15 = 15;

    public static final int SET_23_INDEX_16 = 16;

    /**
     * The sole SET_25 constant. In the thirteen-entry styleableSet25 it selects position 3, id
     * 2130968760, which follows 16843071, 16843072 and 2130968759.
     */
    public static final int SET_25_INDEX_3 = 3;

    /**
     * Positions in the forty-two-entry styleableSet26. Its first seven ids are all below
     * 2130000000, so SET_26_INDEX_7 selects the first larger id, 2130968781, and SET_26_INDEX_41
     * selects the final id, 2130969706.
     */
    public static final int SET_26_INDEX_0 = 0;

    public static final int SET_26_INDEX_1 = 1;

    public static final int SET_26_INDEX_2 = 2;

    public static final int SET_26_INDEX_3 = 3;

    public static final int SET_26_INDEX_4 = 4;

    public static final int SET_26_INDEX_5 = 5;

    public static final int SET_26_INDEX_6 = 6;

    public static final int SET_26_INDEX_7 = 7;

    public static final int SET_26_INDEX_8 = 8;

    public static final int SET_26_INDEX_9 = 9;

    public static final int SET_26_INDEX_10 = 10;

    public static final int SET_26_INDEX_11 = 11;

    public static final int SET_26_INDEX_12 = 12;

    public static final int SET_26_INDEX_13 = 13;

    public static final int SET_26_INDEX_14 = 14;

    public static final int SET_26_INDEX_15 = 15;

    public static final int SET_26_INDEX_16 = 16;

    public static final int SET_26_INDEX_17 = 17;

    public static final int SET_26_INDEX_18 = 18;

    public static final int SET_26_INDEX_19 = 19;

    public static final int SET_26_INDEX_20 = 20;

    public static final int SET_26_INDEX_21 = 21;

    public static final int SET_26_INDEX_22 = 22;

    public static final int SET_26_INDEX_23 = 23;

    public static final int SET_26_INDEX_24 = 24;

    public static final int SET_26_INDEX_25 = 25;

    public static final int SET_26_INDEX_26 = 26;

    public static final int SET_26_INDEX_27 = 27;

    public static final int SET_26_INDEX_28 = 28;

    public static final int SET_26_INDEX_29 = 29;

    public static final int SET_26_INDEX_30 = 30;

    public static final int SET_26_INDEX_31 = 31;

    public static final int SET_26_INDEX_32 = 32;

    public static final int SET_26_INDEX_33 = 33;

    public static final int SET_26_INDEX_34 = 34;

    public static final int SET_26_INDEX_35 = 35;

    public static final int SET_26_INDEX_36 = 36;

    public static final int SET_26_INDEX_37 = 37;

    /**
     * Value 39, which selects 2130969553 in styleableSet26. The constant declared just before it,
     * SET_26_INDEX_37, selects 2130969532, and position 38 between them holds 2130969535.
     */
    public static final int SET_26_INDEX_39 = 39;

    public static final int SET_26_INDEX_40 = 40;

    public static final int SET_26_INDEX_41 = 41;

    /**
     * Seven constants, 0 to 6, cover all of styleableSet27. SET_27_INDEX_4 selects 2130969525, an
     * id that styleableSet69 holds at position 1, so SET_69_INDEX_1 reaches the same id.
     */
    public static final int SET_27_INDEX_0 = 0;

    public static final int SET_27_INDEX_1 = 1;

    public static final int SET_27_INDEX_2 = 2;

    public static final int SET_27_INDEX_3 = 3;

    public static final int SET_27_INDEX_4 = 4;

    public static final int SET_27_INDEX_5 = 5;

    public static final int SET_27_INDEX_6 = 6;

    /**
     * Both positions of the two-entry styleableSet29: 2130968824 at index 0 and 2130968827 at
     * index 1.
     */
    public static final int SET_29_INDEX_0 = 0;

    public static final int SET_29_INDEX_1 = 1;

    /**
     * Positions of the three-entry styleableSet30. SET_30_INDEX_1 selects 2130969299, the id that
     * styleableSet97 holds alone, where SET_97_INDEX_0 selects it.
     */
    public static final int SET_30_INDEX_0 = 0;

    public static final int SET_30_INDEX_1 = 1;

    public static final int SET_30_INDEX_2 = 2;

    /**
     * styleableSet44 holds 2130968692 and 2130968693, and styleableSet46 holds only 2130968692.
     * SET_44_INDEX_0 and SET_46_INDEX_0 both select 2130968692, but SET_44_INDEX_1 would overrun
     * styleableSet46, whose length is 1.
     */
    public static final int SET_44_INDEX_0 = 0;

    public static final int SET_44_INDEX_1 = 1;

    /**
     * Positions in the seventeen-entry OptionsMenuTextView, running 0 to 12 and then 15 and 16, so
     * indices 13 and 14 (ids 2130969532 and 2130969535) have no named constant.
     * OPTIONS_MENU_TEXT_VIEW_INDEX_0 selects 16842766, and OPTIONS_MENU_TEXT_VIEW_INDEX_16 selects
     * the last id, 2130969785.
     */
    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_0 = 0;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_1 = 1;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_2 = 2;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_3 = 3;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_4 = 4;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_5 = 5;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_6 = 6;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_7 = 7;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_8 = 8;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_9 = 9;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_10 = 10;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_11 = 11;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_12 = 12;

    /**
     * Selects 2130969553 in OptionsMenuTextView, the same id that SET_26_INDEX_39 selects in
     * styleableSet26.
     */
    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_15 = 15;

    public static final int OPTIONS_MENU_TEXT_VIEW_INDEX_16 = 16;

    /**
     * Only position of styleableSet46, selecting 2130968692.
     */
    public static final int SET_46_INDEX_0 = 0;

    /**
     * Both positions of styleableSet47: 2130969165 at 0 and 2130969257 at 1.
     */
    public static final int SET_47_INDEX_0 = 0;

    public static final int SET_47_INDEX_1 = 1;

    /**
     * All three positions of styleableSet50. SET_50_INDEX_2 selects 2130969082, the only id there
     * above 2130000000.
     */
    public static final int SET_50_INDEX_0 = 0;

    public static final int SET_50_INDEX_1 = 1;

    public static final int SET_50_INDEX_2 = 2;

    /**
     * Positions 0 to 2 of the four-entry styleableSet54. SET_54_INDEX_0 selects 2130969409, which
     * is position 12 in styleableSet23 and position 8 in styleableSet21, so the index for this
     * shared id differs in each array. Position 3, 2130969415, has no named constant.
     */
    public static final int SET_54_INDEX_0 = 0;

    public static final int SET_54_INDEX_1 = 1;

    public static final int SET_54_INDEX_2 = 2;

    /**
     * Only position of styleableSet67, selecting 16843296; that id sits at position 2 in
     * styleableSet103.
     */
    public static final int SET_67_INDEX_0 = 0;

    /**
     * Positions in the twenty-one-entry styleableSet68, running 0 to 16 and then 19 and 20.
     * SET_68_INDEX_6 selects 2130968683, the first id after six smaller ones, and SET_68_INDEX_20
     * selects the last, 2130969603.
     */
    public static final int SET_68_INDEX_0 = 0;

    public static final int SET_68_INDEX_1 = 1;

    public static final int SET_68_INDEX_2 = 2;

    public static final int SET_68_INDEX_3 = 3;

    public static final int SET_68_INDEX_4 = 4;

    public static final int SET_68_INDEX_5 = 5;

    public static final int SET_68_INDEX_6 = 6;

    public static final int SET_68_INDEX_7 = 7;

    public static final int SET_68_INDEX_8 = 8;

    public static final int SET_68_INDEX_9 = 9;

    public static final int SET_68_INDEX_10 = 10;

    public static final int SET_68_INDEX_11 = 11;

    public static final int SET_68_INDEX_12 = 12;

    public static final int SET_68_INDEX_13 = 13;

    public static final int SET_68_INDEX_14 = 14;

    public static final int SET_68_INDEX_15 = 15;

    public static final int SET_68_INDEX_16 = 16;

    /**
     * Selects 2130969602 in styleableSet68; positions 17 and 18 before it hold 2130969532 and
     * 2130969535.
     */
    public static final int SET_68_INDEX_19 = 19;

    public static final int SET_68_INDEX_20 = 20;

    /**
     * All three positions of styleableSet69, which holds 2130968779, 2130969525 and 2130969562 in
     * that order.
     */
    public static final int SET_69_INDEX_0 = 0;

    public static final int SET_69_INDEX_1 = 1;

    public static final int SET_69_INDEX_2 = 2;

    /**
     * Positions in the ten-entry styleableSet70, starting at 1 and skipping 5, so position 0
     * (16843277) and position 5 (2130969394) have no name. SET_70_INDEX_6 selects 2130969463, and
     * SET_70_INDEX_9 selects the last id, 2130969818.
     */
    public static final int SET_70_INDEX_1 = 1;

    public static final int SET_70_INDEX_2 = 2;

    public static final int SET_70_INDEX_3 = 3;

    public static final int SET_70_INDEX_4 = 4;

    public static final int SET_70_INDEX_6 = 6;

    public static final int SET_70_INDEX_7 = 7;

    public static final int SET_70_INDEX_8 = 8;

    public static final int SET_70_INDEX_9 = 9;

    /**
     * All ten positions of styleableSet71. Its first four ids are below 2130000000, so
     * SET_71_INDEX_4 selects 2130969149, and SET_71_INDEX_9 selects 2130969171.
     */
    public static final int SET_71_INDEX_0 = 0;

    public static final int SET_71_INDEX_1 = 1;

    public static final int SET_71_INDEX_2 = 2;

    public static final int SET_71_INDEX_3 = 3;

    public static final int SET_71_INDEX_4 = 4;

    public static final int SET_71_INDEX_5 = 5;

    public static final int SET_71_INDEX_6 = 6;

    public static final int SET_71_INDEX_7 = 7;

    public static final int SET_71_INDEX_8 = 8;

    public static final int SET_71_INDEX_9 = 9;

    /**
     * Positions in the twelve-entry styleableSet72, with values 0 to 6 and then 10 and 11.
     * SET_72_INDEX_6 selects 2130969492, SET_72_INDEX_10 selects 2130969602, and SET_72_INDEX_11
     * selects the last id, 2130969603; positions 7 to 9 have no name.
     */
    public static final int SET_72_INDEX_0 = 0;

    public static final int SET_72_INDEX_1 = 1;

    public static final int SET_72_INDEX_2 = 2;

    public static final int SET_72_INDEX_3 = 3;

    public static final int SET_72_INDEX_4 = 4;

    public static final int SET_72_INDEX_5 = 5;

    public static final int SET_72_INDEX_6 = 6;

    public static final int SET_72_INDEX_10 = 10;

    public static final int SET_72_INDEX_11 = 11;

    /**
     * styleableSet73 and styleableSet74 hold the same two ids in the same order. SET_73_INDEX_0
     * and SET_74_INDEX_0 both select 2130968757, and each INDEX_1 selects 2130969787, though the
     * arrays are distinct objects.
     */
    public static final int SET_73_INDEX_0 = 0;

    public static final int SET_73_INDEX_1 = 1;

    public static final int SET_74_INDEX_0 = 0;

    public static final int SET_74_INDEX_1 = 1;

    /**
     * Both positions of styleableSet75, which consists of 2130969532 and 2130969535, a pair that
     * also ends styleableSet23 and styleableSet91.
     */
    public static final int SET_75_INDEX_0 = 0;

    public static final int SET_75_INDEX_1 = 1;

    /**
     * Three positions of styleableSet76. styleableSet77 has the same last two ids, so
     * SET_76_INDEX_1 and SET_77_INDEX_1 both select 16844159, and both INDEX_2 constants select
     * 2130969256. The INDEX_0 constants select different ids, 16843958 and 16842804.
     */
    public static final int SET_76_INDEX_0 = 0;

    public static final int SET_76_INDEX_1 = 1;

    public static final int SET_76_INDEX_2 = 2;

    public static final int SET_77_INDEX_0 = 0;

    public static final int SET_77_INDEX_1 = 1;

    public static final int SET_77_INDEX_2 = 2;

    /**
     * Both positions of styleableSet78: 2130968826 and 2130969173.
     */
    public static final int SET_78_INDEX_0 = 0;

    public static final int SET_78_INDEX_1 = 1;

    /**
     * All three positions of styleableSet79, whose ids are 2130969388, 2130969607 and 2130969741.
     */
    public static final int SET_79_INDEX_0 = 0;

    public static final int SET_79_INDEX_1 = 1;

    public static final int SET_79_INDEX_2 = 2;

    /**
     * Eleven constants, 0 to 10, cover every position of styleableSet89. SET_89_INDEX_0 selects
     * 2130968683, and SET_89_INDEX_10 selects 2130969338, the id that SET_91_INDEX_20 selects in
     * styleableSet91.
     */
    public static final int SET_89_INDEX_0 = 0;

    public static final int SET_89_INDEX_1 = 1;

    public static final int SET_89_INDEX_2 = 2;

    public static final int SET_89_INDEX_3 = 3;

    public static final int SET_89_INDEX_4 = 4;

    public static final int SET_89_INDEX_5 = 5;

    public static final int SET_89_INDEX_6 = 6;

    public static final int SET_89_INDEX_7 = 7;

    public static final int SET_89_INDEX_8 = 8;

    public static final int SET_89_INDEX_9 = 9;

    public static final int SET_89_INDEX_10 = 10;

    /**
     * Positions 0 to 20 of the twenty-three-entry styleableSet91; its last two entries, 2130969532
     * and 2130969535, have no named constant. The first three ids are below 2130000000, so
     * SET_91_INDEX_3 selects 2130968999.
     */
    public static final int SET_91_INDEX_0 = 0;

    public static final int SET_91_INDEX_1 = 1;

    public static final int SET_91_INDEX_2 = 2;

    public static final int SET_91_INDEX_3 = 3;

    public static final int SET_91_INDEX_4 = 4;

    public static final int SET_91_INDEX_5 = 5;

    public static final int SET_91_INDEX_6 = 6;

    public static final int SET_91_INDEX_7 = 7;

    public static final int SET_91_INDEX_8 = 8;

    public static final int SET_91_INDEX_9 = 9;

    public static final int SET_91_INDEX_10 = 10;

    public static final int SET_91_INDEX_11 = 11;

    public static final int SET_91_INDEX_12 = 12;

    public static final int SET_91_INDEX_13 = 13;

    public static final int SET_91_INDEX_14 = 14;

    public static final int SET_91_INDEX_15 = 15;

    public static final int SET_91_INDEX_16 = 16;

    public static final int SET_91_INDEX_17 = 17;

    public static final int SET_91_INDEX_18 = 18;

    public static final int SET_91_INDEX_19 = 19;

    public static final int SET_91_INDEX_20 = 20;

    /**
     * Only position of the one-entry styleableSet97, id 2130969299.
     */
    public static final int SET_97_INDEX_0 = 0;

    /**
     * Only position of styleableSet101, id 2130969144.
     */
    public static final int SET_101_INDEX_0 = 0;

    /**
     * Only position of styleableSet102, id 2130968699.
     */
    public static final int SET_102_INDEX_0 = 0;

    /**
     * All ten positions of styleableSet104. Its ids run 2130968894 to 2130968898 and then
     * 2130968900 to 2130968904, so SET_104_INDEX_4 selects 2130968898 and SET_104_INDEX_5 selects
     * 2130968900.
     */
    public static final int SET_104_INDEX_0 = 0;

    public static final int SET_104_INDEX_1 = 1;

    public static final int SET_104_INDEX_2 = 2;

    public static final int SET_104_INDEX_3 = 3;

    public static final int SET_104_INDEX_4 = 4;

    public static final int SET_104_INDEX_5 = 5;

    public static final int SET_104_INDEX_6 = 6;

    public static final int SET_104_INDEX_7 = 7;

    public static final int SET_104_INDEX_8 = 8;

    public static final int SET_104_INDEX_9 = 9;

    /**
     * All eight positions of styleableSet108. SET_108_INDEX_0 selects 16843039, the one id below
     * 2130000000, and SET_108_INDEX_7 selects 2130969305.
     */
    public static final int SET_108_INDEX_0 = 0;

    public static final int SET_108_INDEX_1 = 1;

    public static final int SET_108_INDEX_2 = 2;

    public static final int SET_108_INDEX_3 = 3;

    public static final int SET_108_INDEX_4 = 4;

    public static final int SET_108_INDEX_5 = 5;

    public static final int SET_108_INDEX_6 = 6;

    public static final int SET_108_INDEX_7 = 7;

    /**
     * All three positions of styleableSet116, which holds 16842754, 16842994 and 16843087.
     */
    public static final int SET_116_INDEX_0 = 0;

    public static final int SET_116_INDEX_1 = 1;

    public static final int SET_116_INDEX_2 = 2;

    /**
     * All twenty-six positions of styleableSet117. Its ids rise from 2130969631 but skip
     * 2130969654, so SET_117_INDEX_22 selects 2130969653 and SET_117_INDEX_23 selects 2130969655.
     */
    public static final int SET_117_INDEX_0 = 0;

    public static final int SET_117_INDEX_1 = 1;

    public static final int SET_117_INDEX_2 = 2;

    public static final int SET_117_INDEX_3 = 3;

    public static final int SET_117_INDEX_4 = 4;

    public static final int SET_117_INDEX_5 = 5;

    public static final int SET_117_INDEX_6 = 6;

    public static final int SET_117_INDEX_7 = 7;

    public static final int SET_117_INDEX_8 = 8;

    public static final int SET_117_INDEX_9 = 9;

    public static final int SET_117_INDEX_10 = 10;

    public static final int SET_117_INDEX_11 = 11;

    public static final int SET_117_INDEX_12 = 12;

    public static final int SET_117_INDEX_13 = 13;

    public static final int SET_117_INDEX_14 = 14;

    public static final int SET_117_INDEX_15 = 15;

    public static final int SET_117_INDEX_16 = 16;

    public static final int SET_117_INDEX_17 = 17;

    public static final int SET_117_INDEX_18 = 18;

    public static final int SET_117_INDEX_19 = 19;

    public static final int SET_117_INDEX_20 = 20;

    public static final int SET_117_INDEX_21 = 21;

    public static final int SET_117_INDEX_22 = 22;

    public static final int SET_117_INDEX_23 = 23;

    public static final int SET_117_INDEX_24 = 24;

    public static final int SET_117_INDEX_25 = 25;

    /**
     * Positions in the sixteen-entry styleableSet118: 0 to 10, then 12 and 14. SET_118_INDEX_12
     * selects 2130969070 and SET_118_INDEX_14 selects 2130969665; positions 11, 13 and 15 have no
     * name.
     */
    public static final int SET_118_INDEX_0 = 0;

    public static final int SET_118_INDEX_1 = 1;

    public static final int SET_118_INDEX_2 = 2;

    public static final int SET_118_INDEX_3 = 3;

    public static final int SET_118_INDEX_4 = 4;

    public static final int SET_118_INDEX_5 = 5;

    public static final int SET_118_INDEX_6 = 6;

    public static final int SET_118_INDEX_7 = 7;

    public static final int SET_118_INDEX_8 = 8;

    public static final int SET_118_INDEX_9 = 9;

    public static final int SET_118_INDEX_10 = 10;

    public static final int SET_118_INDEX_12 = 12;

    public static final int SET_118_INDEX_14 = 14;

    /**
     * Only position of styleableSet119, id 2130969698.
     */
    public static final int SET_119_INDEX_0 = 0;

    /**
     * Positions in the sixty-five-entry styleableSet120: sixty-three constants, 0 to 54 and 57 to
     * 64. SET_120_INDEX_3 selects 16843071, the id held alone by styleableEmpty, and
     * SET_120_INDEX_54 selects 2130969450.
     */
    public static final int SET_120_INDEX_0 = 0;

    public static final int SET_120_INDEX_1 = 1;

    public static final int SET_120_INDEX_2 = 2;

    public static final int SET_120_INDEX_3 = 3;

    public static final int SET_120_INDEX_4 = 4;

    public static final int SET_120_INDEX_5 = 5;

    public static final int SET_120_INDEX_6 = 6;

    public static final int SET_120_INDEX_7 = 7;

    public static final int SET_120_INDEX_8 = 8;

    public static final int SET_120_INDEX_9 = 9;

    public static final int SET_120_INDEX_10 = 10;

    public static final int SET_120_INDEX_11 = 11;

    public static final int SET_120_INDEX_12 = 12;

    public static final int SET_120_INDEX_13 = 13;

    public static final int SET_120_INDEX_14 = 14;

    public static final int SET_120_INDEX_15 = 15;

    public static final int SET_120_INDEX_16 = 16;

    public static final int SET_120_INDEX_17 = 17;

    public static final int SET_120_INDEX_18 = 18;

    public static final int SET_120_INDEX_19 = 19;

    public static final int SET_120_INDEX_20 = 20;

    public static final int SET_120_INDEX_21 = 21;

    public static final int SET_120_INDEX_22 = 22;

    public static final int SET_120_INDEX_23 = 23;

    public static final int SET_120_INDEX_24 = 24;

    public static final int SET_120_INDEX_25 = 25;

    public static final int SET_120_INDEX_26 = 26;

    public static final int SET_120_INDEX_27 = 27;

    public static final int SET_120_INDEX_28 = 28;

    public static final int SET_120_INDEX_29 = 29;

    public static final int SET_120_INDEX_30 = 30;

    public static final int SET_120_INDEX_31 = 31;

    public static final int SET_120_INDEX_32 = 32;

    public static final int SET_120_INDEX_33 = 33;

    public static final int SET_120_INDEX_34 = 34;

    public static final int SET_120_INDEX_35 = 35;

    public static final int SET_120_INDEX_36 = 36;

    public static final int SET_120_INDEX_37 = 37;

    public static final int SET_120_INDEX_38 = 38;

    public static final int SET_120_INDEX_39 = 39;

    public static final int SET_120_INDEX_40 = 40;

    public static final int SET_120_INDEX_41 = 41;

    public static final int SET_120_INDEX_42 = 42;

    public static final int SET_120_INDEX_43 = 43;

    public static final int SET_120_INDEX_44 = 44;

    public static final int SET_120_INDEX_45 = 45;

    public static final int SET_120_INDEX_46 = 46;

    public static final int SET_120_INDEX_47 = 47;

    public static final int SET_120_INDEX_48 = 48;

    public static final int SET_120_INDEX_49 = 49;

    public static final int SET_120_INDEX_50 = 50;

    public static final int SET_120_INDEX_51 = 51;

    public static final int SET_120_INDEX_52 = 52;

    public static final int SET_120_INDEX_53 = 53;

    public static final int SET_120_INDEX_54 = 54;

    /**
     * Resumes after 54. It selects 2130969586, while the unnamed positions 55 and 56 hold
     * 2130969532 and 2130969535; SET_120_INDEX_64 selects the last id, 2130969613.
     */
    public static final int SET_120_INDEX_57 = 57;

    public static final int SET_120_INDEX_58 = 58;

    public static final int SET_120_INDEX_59 = 59;

    public static final int SET_120_INDEX_60 = 60;

    public static final int SET_120_INDEX_61 = 61;

    public static final int SET_120_INDEX_62 = 62;

    public static final int SET_120_INDEX_63 = 63;

    public static final int SET_120_INDEX_64 = 64;

    /**
     * All three positions of styleableSet121. SET_121_INDEX_0 selects 16842804, an id that also
     * opens styleableSet16, styleableSet17, styleableSet26, styleableSet77 and styleableSet123.
     */
    public static final int SET_121_INDEX_0 = 0;

    public static final int SET_121_INDEX_1 = 1;

    public static final int SET_121_INDEX_2 = 2;

    /**
     * Four ascending ids, 2130969593, 2130969594, 2130969597 and 2130969598. No SET_12 position
     * constant is declared, so positions here are plain indices 0 to 3.
     */
    public static final int[] styleableSet12 = new int[] {
            2130969593, 2130969594, 2130969597, 2130969598
    };

    public static final int[] styleableSet13 = new int[] {
            2130969250, 2130969251
    };

    public static final int[] styleableSet14 = new int[] {
            16843033, 2130969582, 2130969738, 2130969739
    };

    public static final int[] styleableSet15 = new int[] {
            16843074, 2130969726, 2130969727, 2130969728
    };

    public static final int[] styleableSet16 = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Twenty-one ids that start with 16842804, like styleableSet16. Positions 1 to 5 hold the
     * consecutive ids 2130968663 to 2130968667, so position p in that range holds 2130968662 + p;
     * position 3, for example, holds 2130968665.
     */
    public static final int[] styleableSet17 = new int[] {
            16842804, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968955, 2130968956,
            2130968957, 2130968958, 2130968960, 2130968961, 2130968962, 2130968963, 2130969048, 2130969070,
            2130969079, 2130969179, 2130969256, 2130969665, 2130969700
    };

    public static final int[] styleableSet18 = new int[] {
            16842839, 16842926, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968617,
            2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625,
            2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633,
            2130968634, 2130968635, 2130968640, 2130968642, 2130968643, 2130968644, 2130968645, 2130968662,
            2130968708, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968755, 2130968756,
            2130968778, 2130968787, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850,
            2130968851, 2130968858, 2130968859, 2130968866, 2130968892, 2130968942, 2130968943, 2130968944,
            2130968948, 2130968950, 2130968966, 2130968967, 2130968993, 2130968994, 2130968995, 2130969111,
            2130969129, 2130969259, 2130969260, 2130969261, 2130969262, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969416, 2130969417,
            2130969418, 2130969445, 2130969447, 2130969462, 2130969475, 2130969476, 2130969477, 2130969517,
            2130969522, 2130969523, 2130969524, 2130969570, 2130969571, 2130969618, 2130969676, 2130969678,
            2130969679, 2130969680, 2130969682, 2130969683, 2130969684, 2130969685, 2130969694, 2130969695,
            2130969755, 2130969756, 2130969757, 2130969758, 2130969790, 2130969804, 2130969805, 2130969806,
            2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813
    };

    public static final int[] styleableSet19 = new int[] {
            2130968675, 2130968685, 2130968687, 2130969113, 2130969307, 2130969396, 2130969789
    };

    public static final int[] styleableSet20 = new int[] {
            16843065, 2130969100, 2130969137, 2130969343, 2130969545, 2130969550, 2130969765, 2130969768,
            2130969770
    };

    /**
     * Eleven ascending ids whose positions the SET_21 constants and OPTIONS_MENU_TEXT name.
     * Positions 2 to 6 hold the consecutive ids 2130969034 to 2130969038, so position p there
     * holds 2130969032 + p.
     */
    public static final int[] styleableSet21 = new int[] {
            2130968683, 2130968999, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969103,
            2130969409, 2130969411, 2130969412
    };

    public static final int[] styleableSet22 = new int[] {
            2130969151
    };

    /**
     * Eighteen ascending ids for the SET_23 constants. Positions 12 to 15 hold exactly the four
     * ids of styleableSet54, so an id at position k of styleableSet54 sits at position k + 12
     * here.
     */
    public static final int[] styleableSet23 = new int[] {
            16843039, 16843840, 2130968683, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968700, 2130968701, 2130968702, 2130969085, 2130969409, 2130969411, 2130969412, 2130969415,
            2130969532, 2130969535
    };

    public static final int[] styleableSet24 = new int[] {
            2130968646
    };

    /**
     * Thirteen ascending ids; only position 3 has a named constant, SET_25_INDEX_3. Five of its
     * later ids, 2130968883, 2130968884, 2130968886, 2130968887 and 2130968889, also appear in
     * styleableSet105.
     */
    public static final int[] styleableSet25 = new int[] {
            16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765,
            2130968883, 2130968884, 2130968886, 2130968887, 2130968889
    };

    /**
     * Forty-two ascending ids for the SET_26 constants. Positions 36 to 39 hold 2130969492,
     * 2130969532, 2130969535 and 2130969553, the same four ids that OptionsMenuTextView holds at
     * positions 12 to 15, twenty-four places earlier.
     */
    public static final int[] styleableSet26 = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968781, 2130968782,
            2130968785, 2130968786, 2130968788, 2130968789, 2130968790, 2130968792, 2130968793, 2130968794,
            2130968795, 2130968796, 2130968797, 2130968798, 2130968803, 2130968804, 2130968805, 2130968807,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130969011,
            2130969101, 2130969117, 2130969121, 2130969492, 2130969532, 2130969535, 2130969553, 2130969696,
            2130969706
    };

    public static final int[] styleableSet27 = new int[] {
            2130968780, 2130968799, 2130968800, 2130968801, 2130969525, 2130969561, 2130969562
    };

    public static final int[] styleableSet28 = new int[] {
            2130969138, 2130969140, 2130969142
    };

    public static final int[] styleableSet29 = new int[] {
            2130968824, 2130968827
    };

    public static final int[] styleableSet30 = new int[] {
            2130968825, 2130969299, 2130969526
    };

    public static final int[] styleableSet31 = new int[] {
            2130968839, 2130968840, 2130968890, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028,
            2130969029, 2130969030, 2130969033, 2130969081, 2130969311, 2130969507, 2130969509, 2130969601,
            2130969740, 2130969742, 2130969743, 2130969754
    };

    public static final int[] styleableSet32 = new int[] {
            2130969188, 2130969189
    };

    public static final int[] styleableSet33 = new int[] {
            16843173, 16843551, 16844359, 2130968647, 2130969175
    };

    public static final int[] styleableSet34 = new int[] {
            16843015, 2130968750, 2130968757, 2130968758
    };

    /**
     * Contains the run 2130969190 to 2130969207, as do styleableSet36, styleableSet38 and
     * styleableSet60. The ids ahead of that run differ between the four arrays, so 2130969190 sits
     * at position 55 here, 57 in styleableSet36, 59 in styleableSet38 and 16 in styleableSet60,
     * and a position cannot be carried from one of these arrays to another.
     */
    public static final int[] styleableSet35 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968651, 2130968652,
            2130968689, 2130968690, 2130968691, 2130968777, 2130968872, 2130968873, 2130968954, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969088, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969248, 2130969252, 2130969378, 2130969379, 2130969425, 2130969432, 2130969438,
            2130969456, 2130969457, 2130969458, 2130969773, 2130969775, 2130969777, 2130969795
    };

    /**
     * Shares the run beginning at 2130969190 with styleableSet35 but places it two positions
     * later, at 57, because 16842965 to 16842969, 16842998 and other ids precede it here.
     */
    public static final int[] styleableSet36 = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691,
            2130968777, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968869, 2130968872,
            2130968873, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
            2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065,
            2130969066, 2130969067, 2130969068, 2130969088, 2130969182, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
            2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969248, 2130969249, 2130969252
    };

    public static final int[] styleableSet37 = new int[] {
            2130968875, 2130969437
    };

    /**
     * Holds 2130969190 at position 59. Unlike styleableSet35, its run passes from 2130969207
     * straight to 2130969209, so every id after that point sits one place earlier than a count
     * from 2130969190 alone would give.
     */
    public static final int[] styleableSet38 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968651, 2130968652, 2130968689, 2130968690, 2130968691, 2130968777, 2130968868, 2130968872,
            2130968873, 2130968940, 2130968954, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969088, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969248, 2130969252, 2130969378, 2130969379, 2130969425,
            2130969432, 2130969438, 2130969458, 2130969775, 2130969777
    };

    public static final int[] styleableSet39 = new int[] {
            2130969174, 2130969599
    };

    public static final int[] styleableSet40 = new int[] {
            16842931, 2130969185, 2130969186, 2130969187, 2130969236, 2130969246, 2130969247
    };

    public static final int[] styleableSet41 = new int[] {
            2130968660, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922,
            2130968923, 2130968924, 2130969340
    };

    public static final int[] styleableSet42 = new int[] {
            2130968658, 2130968659, 2130968688, 2130968843, 2130968959, 2130969084, 2130969569, 2130969714
    };

    public static final int[] styleableSet43 = new int[] {
            2130968838, 2130968999, 2130969031, 2130969101, 2130969553, 2130969559
    };

    public static final int[] styleableSet44 = new int[] {
            2130968692, 2130968693
    };

    /**
     * Seventeen ascending ids for the OPTIONS_MENU_TEXT_VIEW constants. Its second and third ids,
     * 2130968683 and 2130968684, also sit at positions 6 and 7 of styleableSet68, six places later
     * than here.
     */
    public static final int[] OptionsMenuTextView = new int[] {
            16842766, 2130968683, 2130968684, 2130968707, 2130968999, 2130969011, 2130969039, 2130969040,
            2130969101, 2130969115, 2130969310, 2130969452, 2130969492, 2130969532, 2130969535, 2130969553,
            2130969785
    };

    /**
     * One id, 2130968692, equal to position 0 of styleableSet44. Its length is 1, so only index 0
     * is valid.
     */
    public static final int[] styleableSet46 = new int[] {
            2130968692
    };

    public static final int[] styleableSet47 = new int[] {
            2130969165, 2130969257
    };

    /**
     * Seven consecutive ids, so position p holds 2130969071 + p, from 2130969071 at 0 to
     * 2130969077 at 6.
     */
    public static final int[] styleableSet48 = new int[] {
            2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077
    };

    public static final int[] styleableSet49 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969069, 2130969078, 2130969079, 2130969080,
            2130969782
    };

    public static final int[] styleableSet50 = new int[] {
            16843017, 16843264, 2130969082
    };

    public static final int[] styleableSet51 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };

    public static final int[] styleableSet52 = new int[] {
            16843173, 16844052
    };

    public static final int[] styleableSet53 = new int[] {
            2130968649, 2130968703, 2130968724, 2130968891, 2130968911, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969407, 2130969499, 2130969500, 2130969503, 2130969797
    };

    /**
     * Four ids that reappear at positions 12 to 15 of styleableSet23. styleableSet21 holds the
     * first three at positions 8 to 10, so 2130969412 is index 2 here, 14 there and 10 in
     * styleableSet21.
     */
    public static final int[] styleableSet54 = new int[] {
            2130969409, 2130969411, 2130969412, 2130969415
    };

    /**
     * Nineteen ids whose first ten, 16843551 to 16843560, are consecutive, so position p below 10
     * holds 16843551 + p.
     */
    public static final int[] styleableSet55 = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968914, 2130969083, 2130969378, 2130969380, 2130969773, 2130969775,
            2130969777
    };

    /**
     * Twenty-one ids that match styleableSet58 in positions 0 to 15. From position 16 they differ:
     * here 2130969799 is at 16 and 2130969803 ends the array, while styleableSet58 puts 2130969798
     * at 16 and so holds 2130969799 at 17.
     */
    public static final int[] styleableSet56 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968914, 2130969083, 2130969378, 2130969380, 2130969775, 2130969777, 2130969799,
            2130969800, 2130969801, 2130969802, 2130969803
    };

    public static final int[] styleableSet57 = new int[] {
            2130968914, 2130968954, 2130969083, 2130969172, 2130969380, 2130969425, 2130969427, 2130969428,
            2130969429, 2130969430, 2130969563, 2130969775
    };

    /**
     * Twenty-one ids. Positions 16 to 20 hold 2130969798 to 2130969802, so position p there holds
     * 2130969782 + p, one less than the id at the same position in styleableSet56.
     */
    public static final int[] styleableSet58 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968914, 2130969083, 2130969378, 2130969380, 2130969775, 2130969777, 2130969798,
            2130969799, 2130969800, 2130969801, 2130969802
    };

    public static final int[] styleableSet59 = new int[] {
            2130969083, 2130969380, 2130969381, 2130969382, 2130969398, 2130969400, 2130969401, 2130969779,
            2130969780, 2130969781, 2130969792, 2130969793, 2130969794
    };

    public static final int[] styleableSet60 = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968689, 2130968690, 2130968691, 2130968777, 2130968872, 2130968873, 2130969088, 2130969190,
            2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
            2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969232, 2130969233, 2130969234, 2130969235, 2130969237, 2130969238, 2130969239, 2130969240,
            2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969248, 2130969252, 2130969308,
            2130969313, 2130969342, 2130969346
    };

    public static final int[] styleableSet61 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968947, 2130968949, 2130969337, 2130969551
    };

    public static final int[] styleableSet62 = new int[] {
            16842931, 16842996, 16842997, 16843137
    };

    public static final int[] styleableSet63 = new int[] {
            2130969135, 2130969139
    };

    public static final int[] styleableSet64 = new int[] {
            16843436, 16843437
    };

    /**
     * Four consecutive ids, so position p holds 2130968676 + p for p from 0 to 3.
     */
    public static final int[] styleableSet65 = new int[] {
            2130968676, 2130968677, 2130968678, 2130968679
    };

    /**
     * Five consecutive ids, so position p holds 2130969276 + p for p from 0 to 4.
     */
    public static final int[] styleableSet66 = new int[] {
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280
    };

    public static final int[] styleableSet67 = new int[] {
            16843296
    };

    public static final int[] styleableSet68 = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968683, 2130968684, 2130968899,
            2130968999, 2130969116, 2130969118, 2130969119, 2130969120, 2130969122, 2130969123, 2130969492,
            2130969532, 2130969535, 2130969602, 2130969603
    };

    public static final int[] styleableSet69 = new int[] {
            2130968779, 2130969525, 2130969562
    };

    public static final int[] styleableSet70 = new int[] {
            16843277, 2130968927, 2130968928, 2130968929, 2130968930, 2130969394, 2130969463, 2130969816,
            2130969817, 2130969818
    };

    public static final int[] styleableSet71 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969149, 2130969158, 2130969159, 2130969166,
            2130969167, 2130969171
    };

    public static final int[] styleableSet72 = new int[] {
            16843237, 2130968762, 2130968781, 2130968783, 2130968784, 2130968785, 2130969492, 2130969532,
            2130969535, 2130969595, 2130969602, 2130969603
    };

    /**
     * Equal in content to styleableSet74 but a distinct object, so Arrays.equals on the two is
     * true and == is false. Its second id, 2130969787, is also the sole entry of styleableSet115.
     */
    public static final int[] styleableSet73 = new int[] {
            2130968757, 2130969787
    };

    public static final int[] styleableSet74 = new int[] {
            2130968757, 2130969787
    };

    public static final int[] styleableSet75 = new int[] {
            2130969532, 2130969535
    };

    public static final int[] styleableSet76 = new int[] {
            16843958, 16844159, 2130969256
    };

    public static final int[] styleableSet77 = new int[] {
            16842804, 16844159, 2130969256
    };

    public static final int[] styleableSet78 = new int[] {
            2130968826, 2130969173
    };

    public static final int[] styleableSet79 = new int[] {
            2130969388, 2130969607, 2130969741
    };

    public static final int[] styleableSet80 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] styleableSet81 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968616, 2130968636, 2130968638, 2130968648, 2130968876,
            2130969122, 2130969123, 2130969397, 2130969546, 2130969760
    };

    public static final int[] styleableSet82 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969451, 2130969604
    };

    /**
     * Six consecutive ids, so position p holds 2130969349 + p for p from 0 to 5.
     */
    public static final int[] styleableSet83 = new int[] {
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354
    };

    public static final int[] styleableSet84 = new int[] {
            2130968651, 2130968652, 2130968954, 2130969377, 2130969379, 2130969425, 2130969456, 2130969457,
            2130969458, 2130969775
    };

    public static final int[] styleableSet85 = new int[] {
            2130969399, 2130969402
    };

    public static final int[] styleableSet86 = new int[] {
            2130968655, 2130968913, 2130969182, 2130969355, 2130969378, 2130969555
    };

    public static final int[] styleableSet87 = new int[] {
            2130968933, 2130969183
    };

    public static final int[] styleableSet88 = new int[] {
            2130969661, 2130969662, 2130969663
    };

    public static final int[] styleableSet89 = new int[] {
            2130968683, 2130968999, 2130969148, 2130969153, 2130969154, 2130969157, 2130969169, 2130969170,
            2130969171, 2130969178, 2130969338
    };

    public static final int[] styleableSet90 = new int[] {
            2130969094, 2130969339
    };

    public static final int[] styleableSet91 = new int[] {
            16842964, 16842973, 16843039, 2130968999, 2130969094, 2130969148, 2130969150, 2130969152,
            2130969153, 2130969154, 2130969155, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969164, 2130969168, 2130969171, 2130969338, 2130969532, 2130969535
    };

    public static final int[] styleableSet92 = new int[] {
            2130968823, 2130969658
    };

    public static final int[] styleableSet93 = new int[] {
            2130968661, 2130968951, 2130968952, 2130968953, 2130969255, 2130969304, 2130969312, 2130969383,
            2130969392, 2130969404, 2130969498, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581,
            2130969761, 2130969762, 2130969763
    };

    public static final int[] styleableSet94 = new int[] {
            16843126, 16843465, 2130969406
    };

    public static final int[] styleableSet95 = new int[] {
            2130969592
    };

    public static final int[] styleableSet96 = new int[] {
            16842972, 16843551, 2130969224, 2130969378, 2130969795
    };

    public static final int[] styleableSet97 = new int[] {
            2130969299
    };

    public static final int[] styleableSet98 = new int[] {
            2130969344, 2130969788
    };

    public static final int[] styleableSet99 = new int[] {
            2130969408, 2130969414
    };

    public static final int[] styleableSet100 = new int[] {
            16842948, 16842987, 16842993, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
            2130969184, 2130969491, 2130969568, 2130969583
    };

    public static final int[] styleableSet101 = new int[] {
            2130969144
    };

    public static final int[] styleableSet102 = new int[] {
            2130968699
    };

    public static final int[] styleableSet103 = new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968828, 2130968867, 2130968935, 2130969086,
            2130969124, 2130969181, 2130969459, 2130969460, 2130969513, 2130969514, 2130969605, 2130969614,
            2130969796
    };

    /**
     * Ten ascending ids that skip 2130968899, so position p holds 2130968894 + p for p up to 4 and
     * 2130968895 + p from 5 on; position 9, for example, holds 2130968904.
     */
    public static final int[] styleableSet104 = new int[] {
            2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968904
    };

    public static final int[] styleableSet105 = new int[] {
            2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130969532,
            2130969535, 2130969602, 2130969603
    };

    public static final int[] styleableSet106 = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969089, 2130969090, 2130969176, 2130969177,
            2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969723, 2130969724, 2130969725,
            2130969729, 2130969765, 2130969766, 2130969767, 2130969769
    };

    public static final int[] styleableSet107 = new int[] {
            2130969565, 2130969566, 2130969567
    };

    public static final int[] styleableSet108 = new int[] {
            16843039, 2130968637, 2130968653, 2130968680, 2130968683, 2130968684, 2130968999, 2130969305
    };

    public static final int[] styleableSet109 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969446
    };

    public static final int[] styleableSet110 = new int[] {
            16842960, 2130968874
    };

    /**
     * The same six ids as styleableColorBorder, in the same order, in its own array object. An
     * index valid in one is valid in the other and selects the same id, but writing an element of
     * one does not change the other.
     */
    public static final int[] styleableSet111 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] styleableSet112 = new int[] {
            16843161
    };

    public static final int[] styleableSet113 = new int[] {
            2130968936
    };

    public static final int[] styleableSet114 = new int[] {
            16843044, 16843045, 16843074, 2130969556, 2130969576, 2130969616, 2130969617, 2130969619,
            2130969720, 2130969721, 2130969722, 2130969764, 2130969771, 2130969772
    };

    /**
     * One id, 2130969787, which is position 1 of both styleableSet73 and styleableSet74 but
     * position 0 here.
     */
    public static final int[] styleableSet115 = new int[] {
            2130969787
    };

    public static final int[] styleableSet116 = new int[] {
            16842754, 16842994, 16843087
    };

    /**
     * Twenty-six ascending ids. Position p holds 2130969631 + p for p up to 22 and 2130969632 + p
     * from 23 on, since 2130969654 is skipped; position 25 therefore holds 2130969657.
     */
    public static final int[] styleableSet117 = new int[] {
            2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638,
            2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646,
            2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969655,
            2130969656, 2130969657
    };

    public static final int[] styleableSet118 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969070, 2130969079, 2130969665, 2130969700
    };

    public static final int[] styleableSet119 = new int[] {
            2130969698
    };

    /**
     * Sixty-five ascending ids. The first five are below 2130000000, and positions 5 to 15 hold
     * the consecutive ids 2130968713 to 2130968723, so position p in that range holds 2130968708 +
     * p.
     */
    public static final int[] styleableSet120 = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968713, 2130968714, 2130968715, 2130968716,
            2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968905,
            2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969003, 2130969004, 2130969005,
            2130969006, 2130969007, 2130969008, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
            2130969018, 2130969019, 2130969023, 2130969096, 2130969097, 2130969098, 2130969099, 2130969105,
            2130969106, 2130969109, 2130969110, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424,
            2130969434, 2130969435, 2130969436, 2130969448, 2130969449, 2130969450, 2130969532, 2130969535,
            2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969611, 2130969612, 2130969613
    };

    public static final int[] styleableSet121 = new int[] {
            16842804, 2130969009, 2130969010
    };

    public static final int[] styleableSet122 = new int[] {
            16842927, 16843072, 2130968751, 2130968836, 2130968837, 2130968877, 2130968878, 2130968879,
            2130968880, 2130968881, 2130968882, 2130969274, 2130969275, 2130969306, 2130969338, 2130969386,
            2130969387, 2130969446, 2130969606, 2130969608, 2130969609, 2130969740, 2130969744, 2130969745,
            2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751
    };

    public static final int[] styleableSet123 = new int[] {
            16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968683
    };

    /**
     * Twelve ids whose first nine, 16843552 to 16843560, are consecutive, so position p up to 8
     * holds 16843552 + p. This is one less than the position of the same id in styleableSet55,
     * which starts at 16843551.
     */
    public static final int[] styleableSet124 = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969773
    };

    public static final int[] styleableSet125 = new int[] {
            16842960, 2130968668, 2130968870, 2130968871, 2130968992, 2130969183, 2130969375, 2130969425,
            2130969584, 2130969774, 2130969776
    };

    public static final int[] styleableSet126 = new int[] {
            2130968874, 2130969486, 2130969487, 2130969488, 2130969489
    };

    public static final int[] styleableSet127 = new int[] {
            16842752, 16842970, 2130969410, 2130969413, 2130969712
    };

    public static final int[] styleableSet128 = new int[] {
            16842964, 2130968683, 2130968684
    };

    /**
     * One id, 16842948, which also sits at position 0 of styleableSet35, styleableSet36,
     * styleableSet38, styleableSet60 and styleableSet100, and at position 1 of styleableSet61.
     */
    public static final int[] styleableSet129 = new int[] {
            16842948
    };

    /**
     * Three ids. 16842994 is position 1 here, position 0 of styleableToolbar and position 1 of
     * styleableSet116. 16842960 opens styleableTextAppearance, styleableSet110 and
     * styleableSet125.
     */
    public static final int[] styleableSet130 = new int[] {
            16842960, 16842994, 16842995
    };
}
