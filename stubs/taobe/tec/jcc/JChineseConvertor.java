package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * Replacement for the simplified-to-traditional converter that is not served: it hands the
 * conversion on to the served opencc4j.
 */
public class JChineseConvertor {
	private static JChineseConvertor instance;

	public static JChineseConvertor getInstance() throws IOException {
		// IOException is declared but never thrown here; callers must still handle it.
		if (instance == null)
			instance = new JChineseConvertor();
		return instance;
	}

	public String s2t(String text) {
		return ZhConverterUtil.toTraditional(text);
	}
}
