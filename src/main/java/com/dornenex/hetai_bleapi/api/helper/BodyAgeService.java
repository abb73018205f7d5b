package com.dornenex.hetai_bleapi.api.helper;

public class BodyAgeService {
	
	/**
	 * 计算身体年龄
	 * @param age
	 * @param score
	 */
	public Integer calcBodyAge(Integer age, Float score){

		Float roundedScore = MathUtils.floatScale(score, 0);
		Integer offSetAge = 0;
		
		if(age >= 20){
			if(age <= 40){
				// The offset drops one per score band, from +5 below 65 to -5 at 98 and above;
				// e.g. age 30 at score 80 gets +1, giving 31.
				offSetAge = calcOffset(roundedScore, 5, 4,3,2,1,0,-1,-2,-3,-4,-5);
				age = age + offSetAge;
			}else if(age >= 41 && age <= 55){
				offSetAge = calcOffset(roundedScore, 5, 4,3,2,1,0,-2,-4,-6,-8,-10);
				age = age + offSetAge;
			}else if(age >= 56){
				offSetAge = calcOffset(roundedScore, 5, 4,3,2,1,0,-3,-6,-9,-12,-15);
				age = age + offSetAge;
			}
			
			// Only ages of 20 and over are shifted, and the result is floored at 20; e.g. age 21
			// at score 100 gives 16, which is returned as 20.
			if(age < 20) age = 20;
		}
		
		return age;
	}
	
	/**
	 * 偏移年龄
	 * @param score
	 * @param defaultOffset
	 * @param offset65To69
	 * @param offset70To74
	 * @param offset75To79
	 * @param offset80To84
	 * @param offset85To89
	 * @param offset90To91
	 * @param offset92To93
	 * @param offset94To95
	 * @param offset96To97
	 * @param offset98Plus
	 */
	private Integer calcOffset(Float score, Integer defaultOffset,
			Integer offset65To69, Integer offset70To74, Integer offset75To79,
			Integer offset80To84, Integer offset85To89, Integer offset90To91,
			Integer offset92To93, Integer offset94To95, Integer offset96To97,
			Integer offset98Plus) {
		Integer offSet = 0;
		
		// Bands are closed whole-number ranges, so a score between two bands, such as 69.5,
		// matches none and keeps offset 0.
		if(score < 65) offSet = defaultOffset;
		else if(score >= 65 && score <= 69) offSet = offset65To69;
		else if(score >= 70 && score <= 74) offSet = offset70To74;
		else if(score >= 75 && score <= 79) offSet = offset75To79;
		else if(score >= 80 && score <= 84) offSet = offset80To84;
		else if(score >= 85 && score <= 89) offSet = offset85To89;
		else if(score >= 90 && score <= 91) offSet = offset90To91;
		else if(score >= 92 && score <= 93) offSet = offset92To93;
		else if(score >= 94 && score <= 95) offSet = offset94To95;
		else if(score >= 96 && score <= 97) offSet = offset96To97;
		else if(score >= 98) offSet = offset98Plus;
		
		return offSet;
	}
	
}
