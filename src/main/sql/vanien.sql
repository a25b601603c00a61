-- vanien.db, the prebuilt database that the app copies from its assets on first start
-- (RoomAssetDatabase). The build runs this file through sqlite3 into assets/databases/vanien.db.
-- The tables are exactly those that VannienDatabase_Impl creates and validates.
PRAGMA user_version = 1;
CREATE TABLE `quote` (`quote` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE `memory_day` (`day` INTEGER, `month` INTEGER, `day_lunar` INTEGER, `month_lunar` INTEGER, `type` INTEGER, `des` TEXT, `wallpaper` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE `star_28` (`ten` TEXT, `gianghia` TEXT, `chugiai` TEXT, `tuongtinh` TEXT, `nenlam` TEXT, `kienglam` TEXT, `ngoaile` TEXT, `binhthi` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`));

INSERT INTO quote (id, quote) VALUES
 (1, 'Có công mài sắt, có ngày nên kim.'),
 (2, 'Ăn quả nhớ kẻ trồng cây.'),
 (3, 'Một cây làm chẳng nên non, ba cây chụm lại nên hòn núi cao.'),
 (4, 'Uống nước nhớ nguồn.');

-- type 1: a solar day (day, month are the solar date); type 2: a lunar day (day, month are the
-- lunar date, also in day_lunar, month_lunar).
INSERT INTO memory_day (id, day, month, day_lunar, month_lunar, type, des, wallpaper) VALUES
 (1, 1, 1, NULL, NULL, 1, 'Tết Dương lịch', NULL),
 (2, 8, 3, NULL, NULL, 1, 'Ngày Quốc tế Phụ nữ', NULL),
 (3, 30, 4, NULL, NULL, 1, 'Ngày Giải phóng miền Nam', NULL),
 (4, 1, 5, NULL, NULL, 1, 'Ngày Quốc tế Lao động', NULL),
 (5, 2, 9, NULL, NULL, 1, 'Quốc khánh', NULL),
 (6, 1, 1, 1, 1, 2, 'Tết Nguyên Đán', NULL),
 (7, 15, 1, 15, 1, 2, 'Tết Nguyên Tiêu', NULL),
 (8, 10, 3, 10, 3, 2, 'Giỗ Tổ Hùng Vương', NULL),
 (9, 15, 8, 15, 8, 2, 'Tết Trung Thu', NULL);

-- the 28 mansions, named as the lunar engine names them (vc.lunarMansions), with their
-- luminary and animal.
INSERT INTO star_28 (id, ten, tuongtinh) VALUES
 (1, 'Giác', 'Mộc - Giao Long'),
 (2, 'Cang', 'Kim - Rồng'),
 (3, 'Đê', 'Thổ - Lạc'),
 (4, 'Phòng', 'Thái Dương - Thỏ'),
 (5, 'Tâm', 'Thái Âm - Hồ'),
 (6, 'Vĩ', 'Hỏa - Hổ'),
 (7, 'Cơ', 'Thủy - Báo'),
 (8, 'Đẩu', 'Mộc - Giải'),
 (9, 'Ngưu', 'Kim - Trâu'),
 (10, 'Nữ', 'Thổ - Dơi'),
 (11, 'Hư', 'Thái Dương - Chuột'),
 (12, 'Nguy', 'Thái Âm - Én'),
 (13, 'Thất', 'Hỏa - Lợn'),
 (14, 'Bích', 'Thủy - Du'),
 (15, 'Khuê', 'Mộc - Lang'),
 (16, 'Lâu', 'Kim - Chó'),
 (17, 'Vị', 'Thổ - Trĩ'),
 (18, 'Mão', 'Thái Dương - Gà'),
 (19, 'Tất', 'Thái Âm - Chim'),
 (20, 'Chủy', 'Hỏa - Khỉ'),
 (21, 'Sâm', 'Thủy - Vượn'),
 (22, 'Tỉnh', 'Mộc - Hươu Bướu'),
 (23, 'Quỷ', 'Kim - Dê'),
 (24, 'Liễu', 'Thổ - Hoẵng'),
 (25, 'Tinh', 'Thái Dương - Ngựa'),
 (26, 'Trương', 'Thái Âm - Hươu'),
 (27, 'Dực', 'Hỏa - Rắn'),
 (28, 'Chẩn', 'Thủy - Giun');
