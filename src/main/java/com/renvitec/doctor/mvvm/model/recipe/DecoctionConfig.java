/*
 * Config holding a list of decoction options, each a value and label pair, plus an allowIssued
 * int.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.util.List;

/**
 * 成品煎法配置
 */
public class DecoctionConfig {
	public List<DecoctionOption> decoctionWays;
	int allowIssued;

	/**
	 * A package-private no-argument constructor, so code outside this package cannot create a
	 * DecoctionConfig directly.
	 */
	DecoctionConfig() {}

	public static class DecoctionOption {
		String extendValue;
		public String label;
		public String value;

		public DecoctionOption(String value, String label) {
			this.label = label;
			this.value = value;
		}
	}
}
