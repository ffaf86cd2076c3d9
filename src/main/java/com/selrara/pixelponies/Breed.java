package com.selrara.pixelponies;

/**
 * In the order of the /h edit breed usage line. A new record takes one at random.
 */
public enum Breed {
	Paint,
	Quarter,
	Saddlebred,
	Thoroughbred,
	Appaloosa,
	Mustang,
	Morgan,
	Standardbred;
	
	public static Breed getRandomBreed() {
		return values()[(int)(Math.random() * values().length)];
	}
}
