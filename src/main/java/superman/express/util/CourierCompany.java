/*
 * Courier constants whose names serve as lowercase courier codes, plus gankuaidi as the fallback.
 */
package superman.express.util;

enum CourierCompany {
	/**
	 * 顺丰
	 */
	shunfeng,
	/**
	 * 申通
	 */
	shentong,
	/**
	 * 圆通
	 */
	yuantong,
	/**
	 * 中通
	 */
	zhongtong,
	/**
	 * 韵达
	 */
	yunda,
	/**
	 * EMS
	 */
	ems,
	/**
	 * 天天
	 */
	tiantian,
	/**
	 * 百世汇通
	 */
	huitong,
	/**
	 * 宅急送
	 */
	zhaijisong,
	/**
	 * 国通快递
	 */
	cces,
	/**
	 * 全峰快递
	 */
	quanfeng,
	/**
	 * 未识别
	 */
	gankuaidi;

	/**
	 * Letters-only input is lowercased and looked up by name. Anything else, or an unknown name
	 * such as "gkd", gives gankuaidi. Null throws.
	 */
	public static CourierCompany fromCode(String shortname) {
		CourierCompany company;
		// 判断是否全为字母
		boolean isLetters = shortname.matches("[a-zA-Z]+");
		try {
			if (isLetters) {
				company = valueOf(shortname.toLowerCase());
			} else {
				company = gankuaidi;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			company = gankuaidi;
		}
		return company;
	}
}
