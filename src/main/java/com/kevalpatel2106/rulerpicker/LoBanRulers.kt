package com.kevalpatel2106.rulerpicker

import android.content.Context
import android.util.AttributeSet

/** Thước Lỗ Ban 52.2 cm (thông thủy): 8 segments of 6.525 cm, 5 sub-segments each. */
class LoBanRulerValuePicker522(context: Context, attrs: AttributeSet?) : LoBanRulerValuePicker(
    context, attrs, 522, arrayOf(
        arrayOf("Quý Nhân", "good", "Quyền lộc", "Trung tín", "Tác quan", "Phát đạt", "Thông minh"),
        arrayOf("Hiểm Họa", "bad", "Án thành", "Hỗn nhân", "Thất hiếu", "Tai họa", "Trường bệnh"),
        arrayOf("Thiên Tai", "bad", "Hoàn tử", "Quan tài", "Thân tàn", "Thất tài", "Hệ quả"),
        arrayOf("Thiên Tài", "good", "Thi thơ", "Văn học", "Thanh quý", "Tác lộc", "Thiên lộc"),
        arrayOf("Nhân Lộc", "good", "Trí tồn", "Phú quý", "Tiến bửu", "Thập thiện", "Văn chương"),
        arrayOf("Cô Độc", "bad", "Bạc nghịch", "Vô vọng", "Ly tán", "Tửu thục", "Dâm dục"),
        arrayOf("Thiên Tặc", "bad", "Phong bệnh", "Chiêu ôn", "Ôn tài", "Ngục tù", "Quan tài"),
        arrayOf("Tể Tướng", "good", "Đại tài", "Thi thơ", "Hoạch tài", "Hiếu tử", "Quý nhân")
    )
)

/** Thước Lỗ Ban 42.9 cm (dương trạch): 8 segments of 5.3625 cm, 4 sub-segments each. */
class LoBanRulerValuePicker429(context: Context, attrs: AttributeSet?) : LoBanRulerValuePicker(
    context, attrs, 429, arrayOf(
        arrayOf("Tài", "good", "Tài đức", "Bảo khố", "Lục hợp", "Nghênh phúc"),
        arrayOf("Bệnh", "bad", "Thoái tài", "Công sự", "Lao chấp", "Cô quả"),
        arrayOf("Ly", "bad", "Trường khố", "Kiếp tài", "Quan quỷ", "Thất thoát"),
        arrayOf("Nghĩa", "good", "Thêm đinh", "Ích lợi", "Quý tử", "Đại cát"),
        arrayOf("Quan", "good", "Thuận khoa", "Hoạch tài", "Tiến ích", "Phú quý"),
        arrayOf("Kiếp", "bad", "Tử biệt", "Thoái khẩu", "Ly hương", "Tài thất"),
        arrayOf("Hại", "bad", "Tai chí", "Tử tuyệt", "Bệnh lâm", "Khẩu thiệt"),
        arrayOf("Bản", "good", "Tài chí", "Đăng khoa", "Tiến bảo", "Hưng vượng")
    )
)

/** The âm phần (Đinh Lan) segments: 10, with 4 sub-segments each, on both the 39 and the 38.8 cm ruler. */
private val AM_PHAN = arrayOf(
    arrayOf("Đinh", "good", "Phúc tinh", "Cập đệ", "Tài vượng", "Đăng khoa"),
    arrayOf("Hại", "bad", "Khẩu thiệt", "Lâm bệnh", "Tử tuyệt", "Tai chí"),
    arrayOf("Vượng", "good", "Thiên đức", "Hỷ sự", "Tiến bảo", "Nạp phúc"),
    arrayOf("Khổ", "bad", "Thất thoát", "Quan quỷ", "Kiếp tài", "Vô tự"),
    arrayOf("Nghĩa", "good", "Đại cát", "Tài vượng", "Ích lợi", "Thiên khố"),
    arrayOf("Quan", "good", "Phú quý", "Tiến bảo", "Tài lộc", "Thuận khoa"),
    arrayOf("Tử", "bad", "Ly hương", "Tử biệt", "Thoát đinh", "Thất tài"),
    arrayOf("Hưng", "good", "Đăng khoa", "Quý tử", "Thêm đinh", "Hưng vượng"),
    arrayOf("Thất", "bad", "Cô quả", "Lao chấp", "Công sự", "Thoát tài"),
    arrayOf("Tài", "good", "Nghênh phúc", "Lục hợp", "Tiến bảo", "Tài đức")
)

/** Thước Lỗ Ban 39 cm (âm phần): 10 segments of 3.9 cm. */
class LoBanRulerValuePicker390(context: Context, attrs: AttributeSet?) : LoBanRulerValuePicker(context, attrs, 390, AM_PHAN)

/** Thước Lỗ Ban 38.8 cm (âm phần): 10 segments of 3.88 cm. */
class LoBanRulerValuePicker388(context: Context, attrs: AttributeSet?) : LoBanRulerValuePicker(context, attrs, 388, AM_PHAN)
