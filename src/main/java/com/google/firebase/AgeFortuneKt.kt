@file:Suppress("DEPRECATION_ERROR")

package com.google.firebase

/**
 * House-building palace for the given age; the six palaces repeat every 6 years from age 10:
 * 0: Nhất Cát
 * 1: Nhì Nghi
 * 2: Tam Địa Sát
 * 3: Tứ Tấn Tài
 * 4: Ngũ Thọ Tử
 * 5: Lục Hoang Ốc
 * 
 * Returns null if age is below 10.
 */
fun getHouseOwnerFortune(age: Int): String? {
    // Below 10 there is no palace, so callers get null rather than an entry from the cycle.
    if (age < 10) {
        return null
    }
    // Age 10 starts the cycle at 0. For example, age 25 gives (25 - 10) % 6 = 3, which is Tứ Tấn
    // Tài, and age 16 wraps back to 0.
    val mod = (age - 10) % 6
    return when (mod) {
        0 -> "Năm này gia chủ ở vào cung Nhất Cát: Nhất cát an cư, thông vạn sự, nghĩa là làm nhà tuổi này sẽ có chốn an cư tốt, mọi việc hanh thông, thuận lợi."
        1 -> "Năm này gia chủ ở vào cung Nhì Nghi: Làm nhà tuổi này sẽ có lợi, nhà cửa hưng vượng, giàu có (Nhì nghi tấn thất địa sinh tài)."
        2 -> "Năm này gia chủ ở vào cung Tam Địa Sát: Tuổi này làm nhà là phạm, gia chủ sẽ mắc bệnh tật (Tam sát nhơn do giai đắc mệnh)."
        3 -> "Năm này gia chủ ở vào cung Tứ Tấn Tài: Làm nhà tuổi này thì phúc lộc sẽ tới (Tứ tấn tài chi phước lộc lai)."
        4 -> "Năm này gia chủ ở vào cung Ngũ Thọ Tử: Tuổi này làm nhà là phạm, trong nhà chia rẽ, lâm vào cảnh tử biệt sinh ly (Ngũ tử ly thân phòng tử biệt)."
        5 -> "Năm này gia chủ ở vào cung Lục Hoang Ốc: Tuổi này làm nhà cũng bị phạm, khó mà thành đạt được (Lục ốc tạo gia bất khả thành)."
        else -> null
    }
}

/**
 * Kim Lâu warning for the given age, by age mod 9.
 * Specific palaces: 1 (Khôn - harm to self), 3 (Càn - harm to wife), 6 (Cấn - harm to children), 8 (Tốn - harm to livestock).
 * Returns null if not applicable.
 */
fun getKimLauWarning(age: Int): String? {
    // Only remainders 1, 3, 6 and 8 carry a warning. For example, 28 % 9 = 1 gives Khôn, and 27 %
    // 9 = 0 gives null. A negative age gives a negative remainder, so it also returns null.
    val mod = age % 9
    return when (mod) {
        1 -> "Năm này tuổi gia chủ ở vào Cung Khôn, phạm Kim Lâu Thân, nghĩa là sẽ gây hại cho bản thân gia chủ"
        3 -> "Năm này tuổi gia chủ ở vào Cung Càn, phạm Kim Lâu Thê, tức sẽ gây họa cho vợ gia chủ"
        6 -> "Năm này tuổi gia chủ ở vào Cung Cấn, phạm Kim Lâu Tử, sẽ gây họa cho những người con trong nhà"
        8 -> "Năm này tuổi gia chủ ở vào Cung Tốn, phạm Kim Lâu lục súc, tức là gây thiệt hại cho vật nuôi trong nhà"
        else -> null
    }
}

/**
 * 3. Tam Tai (Three Disasters) report.
 * The earthly branch of the birth year selects a trio, and the branch of the build year
 * is checked against the three disaster years of that trio:
 * - Thân - Tý - Thìn (Dần, Mão, Thìn)
 * - Dần - Ngọ - Tuất (Thân, Dậu, Tuất)
 * - Hợi - Mão - Mùi (Tỵ, Ngọ, Mùi)
 * - Tỵ - Dậu - Sửu (Hợi, Tý, Sửu)
 */
fun getTamTaiReport(birthYear: Int, viewYear: Int): String {
    val cbName = com.google.firebase.CanChiNames.getCanChiYear(birthYear)
    // This takes the second space-separated word of the can-chi name as the branch. The name must
    // have at least two words or indexing throws.
    val birthBranch = cbName.split(" ")[1]
    
    val curCbName = com.google.firebase.CanChiNames.getCanChiYear(viewYear)
    val viewBranch = curCbName.split(" ")[1]

    // Trio 1: Thân - Tý - Thìn (Năm phạm: Dần - Mão - Thìn)
    if ("Thân – Tý – Thìn".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Dần, Mão, Thìn".toLowerCase().contains(viewBranch.toLowerCase())) {
            return "Tuổi $birthYear - $birthBranch làm nhà năm $viewYear - $viewBranch bị phạm tam tai Dần, Mão, Thìn"
        }
    }
    // Trio 2: Dần - Ngọ - Tuất (Năm phạm: Thân - Dậu - Tuất)
    if ("Dần – Ngọ – Tuất".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Thân, Dậu, Tuất".toLowerCase().contains(viewBranch.toLowerCase())) {
            return "Tuổi $birthYear - $birthBranch làm nhà năm $viewYear - $viewBranch bị phạm tam tai Thân, Dậu, Tuất"
        }
    }
    // Trio 3: Hợi - Mão - Mùi (Năm phạm: Tỵ - Ngọ - Mùi)
    if ("Hợi – Mão – Mùi".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Tỵ, Ngọ, Mùi".toLowerCase().contains(viewBranch.toLowerCase())) {
            return "Tuổi $birthYear - $birthBranch làm nhà năm $viewYear - $viewBranch bị phạm tam tai Tỵ, Ngọ, Mùi"
        }
    }
    // Trio 4: Tỵ - Dậu - Sửu (Năm phạm: Hợi - Tý - Sửu)
    if ("Tỵ – Dậu – Sửu".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Hợi, Tý, Sửu".toLowerCase().contains(viewBranch.toLowerCase())) {
            return "Tuổi $birthYear - $birthBranch làm nhà năm $viewYear - $viewBranch bị phạm tam tai Hợi, Tý, Sửu"
        }
    }
    // This is reached only when no trio matched both the birth branch and the build-year branch.
    return "Tuổi $birthYear - $birthBranch làm nhà năm $viewYear - $viewBranch không  phạm tam tai"
}

/**
 * 4. Sao Thái Bạch.
 * Thái Bạch occurs cyclically on ages: 13, 22, 31, 40, 49, 58, 67, 76, 85 (multiples of 9 added to 13 starting age).
 */
fun getThaiBachReport(age: Int): String {
    // Checked first, so ages under 13 never reach the Thái Bạch test.
    if (age < 13) {
        return "Chủ nhà tuổi còn quá nhỏ($age tuổi) không nên xây nhà"
    }
    // For example, age 31 gives (31 - 13) % 9 = 0, so it is a Thái Bạch year, and age 32 gives 1,
    // so it is not.
    if ((age - 13) % 9 == 0) {
        return "Năm nay thân chủ $age tuổi phạm vào sao Thái Bạch(Theo quan niện dân gian, Sao Thái Bạch được coi là sao gây ra tai nạn, hao tổn tài lộc, làm nhà không tốt)"
    } else {
        return "Năm nay thân chủ $age tuổi không phạm sao thái Bạch(Theo quan niện dân gian, Sao Thái Bạch được coi là sao gây ra tai nạn, hao tổn tài lộc, làm nhà không tốt)"
    }
}

/**
 * Check if the age falls in an unfavorable house-building palace (see getHouseOwnerFortune).
 */
fun isHouseBuildingUnlucky(age: Int): Boolean {
    // This uses the same cycle as getHouseOwnerFortune, so it must stay in step with that mapping.
    if (age < 10) return false
    val mod = (age - 10) % 6
    // Cycle 2 (Tam Địa Sát), 4 (Ngũ Thọ Tử), 5 (Lục Hoang Ốc) are unfavorable
    return mod == 2 || mod == 4 || mod == 5
}

/**
 * Check if Tam Tai occurs for a specific viewed year based on Birth Year and Building Year.
 */
fun hasTamTai(birthYear: Int, viewYear: Int): Boolean {
    val cbName = com.google.firebase.CanChiNames.getCanChiYear(birthYear)
    val birthBranch = cbName.split(" ")[1]
    
    val curCbName = com.google.firebase.CanChiNames.getCanChiYear(viewYear)
    val viewBranch = curCbName.split(" ")[1]

    // Trio 1: Thân - Tý - Thìn (Năm phạm: Dần - Mão - Thìn)
    if ("Thân – Tý – Thìn".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Dần, Mão, Thìn".toLowerCase().contains(viewBranch.toLowerCase())) {
            return true
        }
    }
    // Trio 2: Dần - Ngọ - Tuất (Năm phạm: Thân - Dậu - Tuất)
    if ("Dần – Ngọ – Tuất".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Thân, Dậu, Tuất".toLowerCase().contains(viewBranch.toLowerCase())) {
            return true
        }
    }
    // Trio 3: Hợi - Mão - Mùi (Năm phạm: Tỵ - Ngọ - Mùi)
    if ("Hợi – Mão – Mùi".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Tỵ, Ngọ, Mùi".toLowerCase().contains(viewBranch.toLowerCase())) {
            return true
        }
    }
    // Trio 4: Tỵ - Dậu - Sửu (Năm phạm: Hợi - Tý - Sửu)
    if ("Tỵ – Dậu – Sửu".toLowerCase().contains(birthBranch.toLowerCase())) {
        if ("Hợi, Tý, Sửu".toLowerCase().contains(viewBranch.toLowerCase())) {
            return true
        }
    }
    return false
}

/**
 * Check if the age falls on a Thái Bạch year.
 */
fun isThaiBachYear(age: Int): Boolean {
    // For ages 10 to 12, age - 13 is negative and its remainder is nonzero, so they return false.
    if (age < 10) return false
    return (age - 13) % 9 == 0
}
