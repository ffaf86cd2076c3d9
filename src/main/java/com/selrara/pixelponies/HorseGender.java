/*
 * Genders stored in HorseInfo; breeding needs one Stallion and one Mare.
 */
package com.selrara.pixelponies;

public enum HorseGender {
	Stallion,
	Mare,
	Gelding
}
