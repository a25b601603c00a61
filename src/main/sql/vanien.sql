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
-- luminary and animal, and whether the mansion is good or bad (chugiai): the six that the rule
-- tables name as Bại Tinh (LunarDayRules.constellationNames) are bad; of the others, the usual
-- good mansions are good.
INSERT INTO star_28 (id, ten, tuongtinh, chugiai) VALUES
 (1, 'Giác', 'Mộc - Giao Long', 'Xấu'),
 (2, 'Cang', 'Kim - Rồng', 'Xấu'),
 (3, 'Đê', 'Thổ - Lạc', 'Xấu'),
 (4, 'Phòng', 'Thái Dương - Thỏ', 'Tốt'),
 (5, 'Tâm', 'Thái Âm - Hồ', 'Xấu'),
 (6, 'Vĩ', 'Hỏa - Hổ', 'Tốt'),
 (7, 'Cơ', 'Thủy - Báo', 'Tốt'),
 (8, 'Đẩu', 'Mộc - Giải', 'Xấu'),
 (9, 'Ngưu', 'Kim - Trâu', 'Xấu'),
 (10, 'Nữ', 'Thổ - Dơi', 'Xấu'),
 (11, 'Hư', 'Thái Dương - Chuột', 'Xấu'),
 (12, 'Nguy', 'Thái Âm - Én', 'Xấu'),
 (13, 'Thất', 'Hỏa - Lợn', 'Tốt'),
 (14, 'Bích', 'Thủy - Du', 'Tốt'),
 (15, 'Khuê', 'Mộc - Lang', 'Xấu'),
 (16, 'Lâu', 'Kim - Chó', 'Xấu'),
 (17, 'Vị', 'Thổ - Trĩ', 'Tốt'),
 (18, 'Mão', 'Thái Dương - Gà', 'Xấu'),
 (19, 'Tất', 'Thái Âm - Chim', 'Tốt'),
 (20, 'Chủy', 'Hỏa - Khỉ', 'Xấu'),
 (21, 'Sâm', 'Thủy - Vượn', 'Tốt'),
 (22, 'Tỉnh', 'Mộc - Hươu Bướu', 'Tốt'),
 (23, 'Quỷ', 'Kim - Dê', 'Xấu'),
 (24, 'Liễu', 'Thổ - Hoẵng', 'Xấu'),
 (25, 'Tinh', 'Thái Dương - Ngựa', 'Xấu'),
 (26, 'Trương', 'Thái Âm - Hươu', 'Tốt'),
 (27, 'Dực', 'Hỏa - Rắn', 'Xấu'),
 (28, 'Chẩn', 'Thủy - Giun', 'Tốt');

-- one plain sentence each for the texts the day screens show under the mansion
UPDATE star_28 SET
 gianghia = 'Sao ' || ten || ' là sao ' || lower(chugiai) || ' trong nhị thập bát tú.',
 nenlam = CASE chugiai WHEN 'Tốt' THEN 'Khởi công, cưới hỏi, khai trương, xuất hành.'
   ELSE 'Chỉ nên làm những việc nhỏ thường ngày.' END,
 kienglam = CASE chugiai WHEN 'Tốt' THEN 'Không có việc lớn phải kiêng.'
   ELSE 'Cưới hỏi, xây cất, khai trương, an táng.' END,
 ngoaile = 'Không có ngoại lệ.',
 binhthi = 'Sao ' || ten || ' chiếu: ngày ' || lower(chugiai) || '.';
