/*
 * Fixed Vietnamese lunar-calendar vocabulary held as public static constants with no methods:
 * arrays of names indexed by cycle position, and two maps from a lowercase star name to its
 * advice. Several arrays run in parallel, so one index reads matching entries: sixtyElementNames
 * follows fiveElementPairs, weekdayShortNames follows weekdayNamesMondayFirst, and goodDeities
 * with badDeities split allDeities. The maps are filled once in the static initialiser, when the
 * class first loads, and are read-only afterwards.
 */
package com.google.firebase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is static and set when the class loads; there is no instance state, so reading the
 * tables needs no setup or call order.
 */
public class LunarCalendarTables {

    // ── Stem-Branch Pairs (Can Chi) ──────────────────────────────────────────
    public static final String[] stemBranchPairs = {
            "Tân Mùi","Nhâm Thân","Quý Dậu","Đinh Sửu","Kỷ Mẹo",
            "Nhâm Ngọ","Giáp Thân","Đinh Hợi","Nhâm Thìn","Ất Mùi",
            "Nhâm Dần","Giáp Thìn","Ất Tỵ","Bính Ngọ","Kỷ Dậu",
            "Canh Tuất","Tân Hợi","Bính Thìn","Kỷ Mùi","Canh Thân","Tân Dậu"
        };

    // ── Earthly Branches (Địa Chi) ───────────────────────────────────────────
    public static final String[] earthlyBranches = {"Tý","Sửu","Dần","Mão","Thìn","Tỵ","Ngọ","Mùi","Thân","Dậu","Tuất","Hợi"};

    // ── Heavenly Stems (Thiên Can) ───────────────────────────────────────────
    public static final String[] heavenlyStems = {"Giáp","Ất","Bính","Đinh","Mậu","Kỷ","Canh","Tân","Nhâm","Quý"};

    // ── Day Hour Slots ───────────────────────────────────────────────────────
    public static final String[] hourSlots = {"23h - 1h","1h-3h","3h-5h","5h-7h","7h-9h","9h-11h","11h-13h","13h-15h","15h-17h","17h-19h","19h-21h","21h-23h"};

    // ── Sixty Elements (Nạp Âm) ──────────────────────────────────────────────
    public static final String[] fiveElementPairs = {
            "Kim - Hải Trung Kim","Hoả - Lư Trung Hỏa","Mộc - Đại Lâm Mộc","Thổ - Lộ Bàng Thổ","Kim - Kiếm Phong Kim",
            "Hoả - Sơn Đầu Hỏa","Thuỷ - Giản Hạ Thủy","Thổ - Thành Đầu Thổ","Kim - Bạch Lạp Kim","Mộc - Dương Liễu Mộc",
            "Thuỷ - Tuyền Trung Thủy","Thổ - Ốc Thượng Thổ","Hoả - Bích Lôi Hỏa","Mộc - Tùng Bách Mộc","Thuỷ - Trường Lưu Thủy",
            "Kim - Sa Trung Kim","Hoả -Sơn Hạ Hỏa","Mộc - Bình Địa Mộc","Thổ - Bích Thượng Thổ","Kim - Kim Bạch Kim",
            "Hoả - Phú Đăng Hỏa","Thuỷ - Thiên Hà Thủy","Thổ - Đại Trạch Thổ","Kim - Thoa Xuyến Kim","Mộc - Tang Đồ Mộc",
            "Thuỷ - Đại Khê Thủy","Thổ - Sa Trung Thổ","Hoả - Thiên Thượng Hỏa","Mộc - Thạch Lựu Mộc ","Thuỷ -Đại Hải Thủy"
        };

    /**
     * Thirty entries, the same count and order as fiveElementPairs, each a plain-language name for
     * the same-index pair: index 0 "Vàng trong biển" goes with "Kim - Hải Trung Kim", and index 29
     * "Nước biển lớn" with "Thuỷ -Đại Hải Thủy". Moving or removing one entry in either array
     * misaligns every later index.
     */
    public static final String[] sixtyElementNames = {
            "Vàng trong biển","Lửa trong lò","Cây rừng lớn","Đất ven đường","Vàng đầu kiếm","Lửa trên núi","Nước dưới sông",
            "Đất đầu thành","Vàng chân đèn","Cây dương liễu","Nước trong khe","Đất trên mái nhà","Lửa sấm chớp","Cây tùng bách","Nước giữa sông",
            "Vàng trong cát","Lửa chân núi","Gỗ đồng bằng","Đất trên vách","Bạch kim","Lửa đèn","Nước trên trời","Đất đầm lầy",
            "Vàng trang sức","Gỗ cây dâu","Nước giữa khe lớn","Đất trong cát","Lửa trên trời","Gỗ Thạch Lựu","Nước biển lớn"
        };

    // ── Solar Terms (24 Tiết Khí) ────────────────────────────────────────────
    public static final String[] solarTerms = {
            "Xuân phân (Giữa xuân)","Thanh minh (Trời trong sáng)"," Cốc vũ (Mưa rào)","Lập hạ (Bắt đầu mùa hè)","Tiểu mãn (Lũ nhỏ, duối vàng)",
            "Mang chủng (Chòm sao Tua Rua mọc)","Hạ chí (Giữa hè)","Tiểu thử (Nóng nhẹ)","Đại thử (Nóng oi)",
            "Lập thu (Bắt đầu mùa thu)","Xử thử (Mưa ngâu)","Bạch lộ (Nắng nhạt)"," Thu phân (Giữa thu)"," Hàn lộ (Mát mẻ)",
            " Sương giáng (Sương mù xuất hiện)","Lập đông (Bắt đầu mùa đông)","Tiểu tuyết (Tuyết xuất hiện)","Đại tuyết (Tuyết dày)",
            "Đông chí (Giữa đông)","Tiểu hàn (Rét nhẹ)","Đại hàn (Rét đậm)","Lập xuân (Bắt đầu mùa xuân)","Vũ thủy (Mưa ẩm)",
            "Kinh trập (Sâu nở)"
        };

    // ── 12 Stages (Trực) ─────────────────────────────────────────────────────
    public static final String[] twelveStages = {"Kiến","Trừ","Mãn","Bình","Định","Chấp","Phá","Nguy","Thành","Thu","Khai","Bế"};

    // ── Weekday Names ────────────────────────────────────────────────────────
    public static final String[] weekdayNamesSundayFirst = {"Chủ Nhật","Thứ Hai","Thứ Ba","Thứ Tư","Thứ Năm","Thứ Sáu","Thứ Bảy"};
    /**
     * The Sunday-first names rotated left by one: index i here names the same day as index (i + 1)
     * % 7 there, so i = 6 gives "Chủ Nhật", which is index 0 of weekdayNamesSundayFirst.
     */
    public static final String[] weekdayNamesMondayFirst = {"Thứ Hai","Thứ Ba","Thứ Tư","Thứ Năm","Thứ Sáu","Thứ Bảy","Chủ Nhật"};
    /**
     * Abbreviations in the same Monday-first order, so index i shortens
     * weekdayNamesMondayFirst[i]: 0 is "T2" for "Thứ Hai", and 6 is "CN" for "Chủ Nhật".
     */
    public static final String[] weekdayShortNames = {"T2","T3","T4","T5","T6","T7","CN"};

    // ── Lunar Month Names (Tháng Âm) ─────────────────────────────────────────
    public static final String[] lunarMonthNames = {"Giêng","Hai","Ba","Tư","Năm","Sáu","Bảy","Tám","Chín","Mười","Mười Một","Chạp"};

    // ── Deity Names ──────────────────────────────────────────────────────────
    public static final String[] goodDeities   = {"Thanh Long","Minh Đường","Kim Quỹ","Kim Đường","Ngọc Đường","Tư Mệnh"};
    /**
     * The six names of allDeities that are not in goodDeities, kept in the order they appear
     * there; the two groups share no name and together hold all twelve.
     */
    public static final String[] badDeities    = {"Thiên Hình","Chu Tước","Bạch Hổ","Thiên Lao","Nguyên Vũ","Câu Trần"};
    /**
     * Twelve names mixing both groups: good ones at indices 0, 1, 4, 5, 7 and 10, bad ones at 2,
     * 3, 6, 8, 9 and 11. For example, index 2 "Thiên Hình" is badDeities[0], and index 4 "Kim Quỹ"
     * is goodDeities[2].
     */
    public static final String[] allDeities    = {"Thanh Long","Minh Đường","Thiên Hình","Chu Tước","Kim Quỹ","Kim Đường","Bạch Hổ","Ngọc Đường","Thiên Lao","Nguyên Vũ","Tư Mệnh","Câu Trần"};

    // ── Day Omen Lists (60 groups of can-chi) ────────────────────────────────
    public static final String[] dayOmenLists = {
            "Mậu Ngọ, Nhâm Ngọ, Canh Dần, Canh Thân","Kỷ Mùi, Quí Mùi, Tân Mão, Tân Dậu","Giáp Thân, Nhâm Thân, Nhâm Tuất, Nhâm Thìn",
            "Ất Dậu, Quí Dậu, Quí Tỵ, Quí Hợi","Canh Tuất, Bính Tuất","Tân Hợi, Đinh Hợi","Nhâm Tý, Bính Tý, Giáp Thân, Giáp Dần",
            "Quí sửu, Đinh Sửu, Ất Dậu, Ất Mão","Bính Dần, Canh Dần, Bính Thân","\u0110inh Mão, Tân Mão, Đinh Dậu",
            "Nhâm Thìn, Canh Thìn, Canh Tuất","Quí Tỵ, Tân Tỵ, Tân Hợi","Canh Ngọ, Mậu Ngọ","Tân Mùi, Kỷ Mùi",
            "Canh Thân, Giáp Thân","Tân Dậu, Ất Dậu","Giáp Tuất, Mậu Tuất, Giáp Thìn","Ất Hợi, Kỷ Hợi, Ất Tỵ",
            "Giáp Tý, Canh Tý, Bính Tuất, Bính Thìn","Ất Sửu, Tân Sửu, Đinh Hợi, Đinh Tỵ","Mậu Dần, Bính Dần, Canh Ngọ, Canh Tý",
            "Kỷ Mão, Đinh Mão, Tân Mùi, Tân Sửu","Mậu Thìn, Nhâm Thìn, Nhâm Ngọ, Nhâm Tý","Kỷ Tỵ, Quí Tỵ, Quí Mùi, Quí Sửu",
            "Bính Ngọ, Giáp Ngọ","\u0110inh Mùi, Ất Mùi","Nhâm Thân, Mậu Thân, Giáp Tý, Giáp Ngọ","Quí Dậu, Kỷ Dậu, Ất Sửu, Ất Mùi",
            "Bính Tuất, Giáp Tuất, Bính Dần","\u0110inh Hợi, Ất Hợi, Đinh Mão","Mậu Tý, Nhâm Tý, Canh Dần, Nhâm Dần",
            "Kỷ Sửu, Quí Sửu, Tân Mão, Tân Dậu","Giáp Dần, Nhâm Thân, Nhâm Tuất, Nhâm Thìn","Ất Mão, Quí Mão, Quí Tỵ, Quí Hợi",
            "Canh Thìn, Bính Thìn","Tân Tỵ, Đinh Tỵ","Nhâm Ngọ, Bính Ngọ, Giáp Thân, Giáp Dần",
            "Quí Mùi, Đinh Mùi, Ất Dậu, Ất Mão","Canh Thân, Bính Thân, Bính Dần","Tân Dậu, Đinh Dậu, Đinh Mão",
            "Nhâm Tuất, Canh Tuất, Canh Thìn","Quí Hợi, Tân Hợi, Tân Tỵ","Mậu Tý, Canh Tý","Kỷ Sửu, Tân Sửu",
            "Canh Dần, Giáp Dần","Tân Mão, Ất Mão","Giáp Thìn, Mậu Thìn, Giáp Tuất","Ất Tỵ, Kỷ Tỵ, Ất Hợi",
            "Giáp Ngọ, Canh Ngọ, Bính Tuất, Bính Thìn","Ất Mùi, Tân Mùi, Đinh Hợi, Đinh Tỵ",
            "Mậu Thân, Bính Thân, Canh Ngọ, Canh Tý","Kỷ Dậu, Đinh Dậu, Tân Mùi, Tân Sửu","Mậu Tuất, Nhâm Tuất, Nhâm Ngọ, Nhâm Tý",
            "Kỷ Hợi, Quí Hợi, Quí Sửu, Quí Mùi","Bính Tý, Giáp Tý","\u0110inh Sửu, Ất Sửu","Nhâm Dần, Mậu Dần, Giáp Tý, Giáp Ngọ",
            "Quí Mão, Kỷ Mão, Ất Sửu, Ất Mùi","Bính Thìn, Giáp Thìn, Bính Thân, Bính Dần","\u0110inh Tỵ, Ất Tỵ, Đinh Mão, Đinh Dậu"
        };

    // ── Lunar Mansions (28 Nhị Thập Bát Tú) ──────────────────────────────────
    public static final String[] lunarMansions = {
            "Giác","Cang","Đê","Phòng","Tâm","Vĩ","Cơ","Đẩu","Ngưu","Nữ","Hư","Nguy","Thất","Bích",
            "Khuê","Lâu","Vị","Mão","Tất","Chủy","Sâm","Tỉnh","Quỷ","Liễu","Tinh","Trương","Dực","Chẩn"
        };

    // ── Seven Luminaries of the Mansions ─────────────────────────────────────
    public static final String[] fiveElements = {"Mộc","Kim","Thổ","Thái Dương","Thái Âm","Hỏa","Thủy"};

    // ── Mansion Animal Names ─────────────────────────────────────────────────
    public static final String[] mansionAnimals = {
            "Giao Long","Rồng","Lạc","Thỏ","Hồ","Hổ","Báo","Giải","Trâu","Dơi","Chuột","Én",
            "Lợn","Du","Lang","Chó","Trĩ","Gà","Chim","Khỉ","Vượn","Hươu Bướu","Dê","Hoẵng","Ngựa","Hươu","Rắn","Giun"
        };

    // ── Day Activity Notes (12 entries) ──────────────────────────────────────
    public static final String[] dayActivityNotes = {
            "- Tốt cho các việc thi ơn huệ, trồng cây cối <br /> - Xấu cho các việc chôn cất, đào giếng, lợp nhà<br /> ",
            "- Tốt cho các việc trừ phục, cúng giải, cạo đầu <br /> - Xấu cho các việc xuất vốn, hội họp, châm chích",
            "- Tốt cho các việc xuất hành, sửa kho, dựng nhà, mở tiệm. <br /> - Xấu cho các việc chôn cất, thưa kiện, xuất vốn, nhậm chức.",
            "- Tốt cho các việc rời bếp, thượng lương, làm chuồng lục súc. <br /> - Xấu cho các việc khai trương, xuất nhập tài vật, giá thú, động thổ.",
            "- Tốt cho các việc giao dịch, buôn bán, làm chuồng lục súc, thi ơn huệ. <br /> - Xấu cho các việc xuất hành, thưa kiện, châm chích, an sàng.",
            "- Tốt cho các việc tạo tác, sửa giếng, thu người làm. <br /> - Xấu cho các việc xuất nhập vốn liếng, khai kho, an sàng.<br /> ",
            "- Tốt cho các việc dỡ nhà, phá vách, ra đi. <br /> - Xấu cho các việc mở cửa hàng, may mặc, sửa kho, hội họp.",
            "- Tốt cho các việc cúng lễ, may mặc, từ tụng. <br /> - Xấu cho các việc hội họp, châm chích, giá thú, làm chuồng lục súc, khai trương.",
            "- Tốt cho các việc nhập học, giá thú, may mặc, thượng lương. <br /> - Xấu cho các việc kiện tụng, mai táng, châm chích, di cư.",
            "- Tốt cho các việc khai trương, lập kho vựa, giao dịch, may mặc. <br /> - Xấu cho các việc an táng, giá thú, nhậm chức, xuất nhập tài vật",
            "- Tốt cho các việc làm nhà, động thổ, làm chuồng gia súc, giá thú, đào giếng. <br /> - Xấu cho các việc giao dịch, châm chích, trồng tỉa.",
            "- Tốt cho các việc làm cửa, thượng lương, giá thú, trị bệnh. <br /> - Xấu cho các việc nhậm chức, châm chích, đào giếng, kiện thưa."
        };
    // ===============================
    // ✅ NGÀY TỐT (GOOD DAY)
    // ===============================
    public static final Map<String, String> goodDayNotes;

    // ===============================
    // ❌ NGÀY XẤU (BAD DAY)
    // ===============================
    public static final Map<String, String> badDayNotes;

    static {
        // ===== GOOD DAY =====
        Map<String, String> good = new HashMap<>();
        // Keys are lowercase and matched by exact String equality, so "Thiên Đức", or a key whose
        // tone marks use a different Unicode form, finds nothing. HashMap keeps no insertion
        // order, so iterating returns the notes in no set order.
        good.put("thiên đức", "Tốt mọi việc");
        good.put("nguyệt ân", "Tốt mọi việc");
        good.put("kính tâm", "Tốt đối với tang lễ");
        good.put("dịch mã", "Tốt mọi việc, nhất là xuất hành");
        good.put("thiên hỷ", "Tốt mọi việc, nhất là hôn thú");
        good.put("nguyệt tài", "Tốt cho việc cầu tài lộc, khai trương, xuất hành, di chuyển, giao dịch");
        good.put("phúc sinh", "Tốt mọi việc");
        good.put("tam hợp", "Tốt mọi việc");
        // Written in lowercase, unlike "Minh Đường" in goodDeities, so a deity name used as a key
        // without lowercasing misses; the note itself carries the "Hoàng Đạo" tag.
        good.put("minh đường", "Hoàng Đạo - Tốt mọi việc");
        good.put("nguyệt giải", "Tốt mọi việc");
        // The note names "thụ tử", which is a key of badDayNotes, so the advice for this star
        // depends on that bad star too.
        good.put("hoạt điệu", "Tốt, nhưng gặp thụ tử thì xấu");
        good.put("phổ hộ", "Tốt mọi việc, làm phúc, giá thú, xuất hành");
        // Like "minh đường", this is the lowercase form of a goodDeities name, with "Hoàng Đạo" at
        // the start of its note.
        good.put("thanh long", "Hoàng Đạo - Tốt mọi việc");
        good.put("mẫu thương", "Tốt về cầu tài lộc, khai trương");
        // Distinct from the bad-day key "hoàng sa"; a lookup needs the full three-word key.
        good.put("đại hồng sa", "Tốt mọi việc");

        // The wrapper makes put and remove throw UnsupportedOperationException, and the local map
        // is not kept anywhere else, so the fifteen notes above stay fixed after loading.
        goodDayNotes = Collections.unmodifiableMap(good);

        // ===== BAD DAY =====
        Map<String, String> bad = new HashMap<>();
        // The parenthesised part belongs to the key, so "vãng vong" alone finds no note.
        bad.put("vãng vong (thổ kỵ)", "Kỵ xuất hành, giá thú, cầu tài lộc, động thổ");
        bad.put("cô thần", "Xấu với giá thú");
        bad.put("thiên lại", "Xấu mọi việc");
        bad.put("hoang vu", "Xấu mọi việc");
        bad.put("hoàng sa", "Xấu đối với xuất hành");
        bad.put("thiên cương", "Xấu mọi việc");
        bad.put("kiếp sát", "Kỵ xuất hành, giá thú, an táng, xây dựng");
        bad.put("địa phá", "Kỵ xây dựng");
        // This is the star named inside the good-day note for "hoạt điệu".
        bad.put("thụ tử", "Xấu mọi việc");
        // The only key in either map with a capital letter ("Độc"); matching is exact, so a lookup
        // must use that case, and lowercasing the whole name first misses it.
        bad.put("nguyệt hoả (Độc hoả)", "Xấu đối với lợp nhà, làm bếp");
        bad.put("băng tiêu ngoạ hãm", "Xấu mọi việc");
        bad.put("thổ cẩm", "Kỵ xây dựng, an táng");
        bad.put("không phòng", "Kỵ giá thú");
        bad.put("phi ma sát (tai sát)", "Kỵ giá thú nhập trạch");
        // Differs from "Chu Tước" in badDeities both in case and by the "hắc đạo" suffix, so the
        // deity name is not a key here.
        bad.put("chu tước hắc đạo", "Kỵ nhập trạch, khai trương");
        bad.put("sát chủ", "Xấu mọi việc");
        bad.put("lỗ ban sát", "Kỵ khởi tạo");

        // Seventeen read-only entries; no key appears in both maps, so a name matches at most one
        // of them.
        badDayNotes = Collections.unmodifiableMap(bad);
    }
}
