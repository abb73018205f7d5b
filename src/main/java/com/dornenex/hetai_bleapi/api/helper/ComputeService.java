/*
 * Scores a body composition reading by adding seven independent sub-scores: BMI (up to 40), fat
 * (up to 20), visceral fat (8 to 20), and pass-or-fail checks for muscle (5), moisture (5), bone
 * mass (5) and basal metabolism (4), for a top total of 99. computeScore is the only public entry
 * and calls each private scorer once. The scorers share no state, so their call order does not
 * matter. Gender and age pick which threshold table or band applies, and any gender other than the
 * male constant falls into the female branches of the pass-or-fail checks.
 */
package com.dornenex.hetai_bleapi.api.helper;

import java.math.BigDecimal;

/**
 * 计算得分服务类
 *
 */
public class ComputeService {
	
	/**
	 * 计算所有得分（除体龄外）
	 * @param gender 性别
	 * @param age 年龄
	 * @param height 身高
	 * @param weight 体重
	 * @param muscleRate 肌肉率
	 * @param bmi bmi
	 * @param fatRate 脂肪率
	 * @param visceralFat 内脏脂肪
	 * @param moistureRate 水份率
	 * @param boneMass 骨量
	 * @param bmr 基础代谢
	 */
	public Float computeScore(Integer gender, Integer age, Float height, Float weight, Float muscleRate,
			Float bmi, Float fatRate, Integer visceralFat,Float moistureRate, Float boneMass,Float bmr){
		
		// Kept as a Float so the fat score's half points survive; the integer sub-scores are
		// unboxed and widened when added.
		Float sum = 0f;
		
		// Each scorer unboxes its inputs when it compares them, so a null value that reaches a
		// comparison throws NullPointerException instead of scoring zero.
		sum += compouteBMIScore(gender, age, bmi);
		sum += computeMuscleScore(gender, height, muscleRate);
		sum += computeFat(gender, age, fatRate);
		sum += computeVisceraScore(visceralFat);
		sum += computeMoisture(gender, moistureRate);
		sum += computeBones(gender, weight, boneMass);
		sum += computeCal(gender, age, bmr);
		
		if(sum < 0) sum = 0f ;

		return sum;
	}
	
	/**
	 * Awards 4 when basal metabolism reaches the floor for the age band, else 0; ages under 10
	 * match no band and always get 0. E.g. a male aged 35 with bmr 1520 meets the 1500 floor and
	 * scores 4, while a female aged 25 with 1200 misses 1210 and scores 0.
	 */
	private Integer computeCal(Integer gender, Integer age, Float bmr) {
		//score.cal=4
		boolean condition1 = false;
		if(gender == Constants.SEX_MALE){
			//male
			if(10 <= age && age <= 29 && bmr >= 1550){
				condition1 =  true;
			}else if(30<= age && age <=49 && bmr >=1500){
				condition1 = true;
			}else if(50 <= age && age <= 69 && bmr >=1350){
				condition1 = true;
			}else if(70 <= age && bmr >=1220){
				condition1 = true;
			}
		}else{
			//female
			if(10 <= age && age <= 29 && bmr >=1210){
				condition1 =  true;
			}else if(30<= age && age <=49 && bmr >=1170){
				condition1 = true;
			}else if(50 <= age && age <= 69 && bmr >=1110){
				condition1 = true;
			}else if(70 <= age && bmr >=1010){
				condition1 = true;
			}
		}
		
		return condition1 ? 4 : 0;
	}

	/**
	 * Awards 5 when bone mass reaches the minimum for the weight band, else 0. Bands split at 60
	 * and 75 for males and at 45 and 60 for females, lower bound inclusive; e.g. a female weighing
	 * exactly 60 needs 2.2, not 1.9.
	 */
	private Integer computeBones(Integer gender, Float weight, Float boneMass) {
		//score.bones=5
		boolean condition1 = false;
		if(gender == Constants.SEX_MALE){
			//male
			if(60 > weight && boneMass >= 2.0f){
				condition1 = true;
			}else if(60 <= weight && weight < 75 && boneMass >= 2.4f){
				condition1 = true;
			}else if(75 <= weight && boneMass >= 2.7f){
				condition1 = true;
			}
		}else{
			//female
			if(45 > weight && boneMass >= 1.5f){
				condition1 = true;
			}else if(45 <= weight && weight < 60 && boneMass >= 1.9f){
				condition1 = true;
			}else if(60 <= weight && boneMass >= 2.2f){
				condition1 = true;
			}
		}
		
		return condition1 ? 5 : 0;
	}

	/**
	 * 计算水分
	 * @param gender 性别
	 * @param moistureRate 水分率
	 * @return (boolean condition1) ? 5 : 0
	 */
	private Integer computeMoisture(Integer gender, Float moistureRate) {
		// Both bounds are inclusive: a male at 65.0 scores 5, at 65.1 scores 0. Any gender other
		// than the male constant is judged on the 45 to 60 range.
		boolean condition1  = false;
		if(gender == Constants.SEX_MALE){
			//male
			if(moistureRate >= 55 && moistureRate <= 65){
				condition1 = true;
			}
		}else{
			//female
			if(moistureRate >= 45 && moistureRate <= 60){
				condition1 = true;
			}
		}
		return condition1 ? 5 : 0;
	}
	
	/**
	 * 计算肌肉分数
	 * @param gender 性别
	 * @param height 身高
	 * @param muscleRate 肌肉率
	 */
	private Integer computeMuscleScore(Integer gender,Float height,Float muscleRate){
		//肌肉率低于标准 0，否则 5
		boolean condition1 = false;
		// condition1 marks a rate below the minimum for the height band, so it yields 0 and
		// everything else yields 5. A height of exactly 160 or 170 for males, or 150 or 160 for
		// females, falls in the middle band; e.g. a male 170 tall needs at least 44, one 171 tall
		// at least 49.4.
		if(gender == Constants.SEX_MALE){
			//male
			if(height < 160 && muscleRate < 38.5f ){
				condition1 = true;
			}else if( 160 <= height && height <= 170 && muscleRate < 44f){
				condition1 = true;
			}else if(170 < height && muscleRate < 49.4f){
				condition1 = true;
			}
		}else{
			//female
			if(height < 150 && muscleRate <= 29.1f){
				condition1 = true;
			}else if(150 <= height && height <= 160 && muscleRate < 32.9f){
				condition1 = true;
			}else if(160 < height && muscleRate < 36.5f){
				condition1 = true;
			}
		}
		return condition1 ? 0 : 5;
	}
	
	/**
	 * 计算BMI分数
	 * @param gender 性别
	 * @param age 年龄
	 * @param bmi BMI
	 * @return 得分
	 */
	private Integer compouteBMIScore(Integer gender,Integer age,Float bmi){
		// Under 10 scores 0.
		if(age < 10) return 0;
		
		// For ages 10 to 17, gender 2 selects method 2 (computeBoyBMI) and gender 1 selects method
		// 3 (computeGrilBMI). Any other gender, and all ages from 18, use the adult table.
		int method = age < Constants.AGE_CHILD ? gender == Constants.SEX_MALE ? 2 : gender == Constants.SEX_FEMALE ? 3 : 1: 1;
		
		// All three tables share one score curve: 40 in the normal range, falling by 4 per band on
		// each side, down to 24 at the low end and 8 at the high end.
		switch (method) {
		case 1://human
			return computeHumanBMI(bmi);
		case 2://boy
			return computeBoyBMI(age, bmi);
		case 3://gril
			return computeGrilBMI(age, bmi);
		default:
			break;
		}
		return 24;
	}

	/**
	 * 计算BMI得分
	 * @param age
	 * @param bmi
	 */
	private int computeGrilBMI(Integer age, Float bmi) {
		switch (age) {
		// Each age has its own cut points; e.g. at age 12 a BMI of 20.0 lies in 16.5 to 21.5 and
		// scores 40, while 22.0 lies in 21.6 to 22.6 and scores 36.
		case 10:
			return computeScoreBMI(bmi, 11.2f, 11.3f, 13.1f, 13.2f, 14.1f, 14.2f, 15.2f, 15.3f, 20.0f, 20.1f, 21.1f, 21.2f, 22.1f, 22.2f, 23.1f,23.2f,24.1f,24.2f,25.1f,25.2f,26.1f,26.2f,27.1f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 11:
			return computeScoreBMI(bmi, 12.8f, 12.9f, 13.7f, 13.8f, 14.7f, 14.8f, 15.8f, 15.9f, 20.8f, 20.9f, 21.9f, 22.0f, 22.9f, 23.0f, 23.9f,24.0f,24.9f,25.0f,25.9f,26.0f,26.9f,27.0f,27.9f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 12:
			return computeScoreBMI(bmi, 13.4f, 13.5f, 14.3f, 14.4f, 15.3f, 15.4f, 16.4f, 16.5f, 21.5f, 21.6f, 22.6f, 22.7f, 23.6f, 23.7f, 24.6f,24.7f,25.6f,25.7f,26.6f,26.7f,27.6f,27.7f,28.6f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 13:
			return computeScoreBMI(bmi, 14.0f, 14.1f, 14.9f, 15.0f, 15.9f, 16.0f, 17.0f, 17.1f, 22.1f, 22.2f, 23.2f, 23.3f, 24.2f, 24.3f, 25.2f,25.3f,26.2f,26.3f,27.2f,27.3f,28.2f,28.3f,29.2f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 14:
			return computeScoreBMI(bmi, 14.6f, 14.7f, 15.5f, 15.6f, 16.5f, 16.6f, 17.6f, 17.7f, 22.6f, 22.7f, 23.7f, 23.8f, 24.7f, 24.8f, 25.7f, 25.8f, 26.7f, 26.8f, 27.7f, 27.8f, 28.7f, 28.8f,29.7f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 15:
			return computeScoreBMI(bmi, 15.0f, 15.1f, 15.9f, 16.0f, 16.9f, 17.0f, 18.0f, 18.1f, 22.6f, 22.7f, 23.7f, 23.8f, 24.7f, 24.8f, 25.7f, 25.8f, 26.7f, 26.8f, 27.7f, 27.8f, 28.7f, 28.8f,29.7f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 16:
			return computeScoreBMI(bmi, 15.2f, 15.3f, 16.1f, 16.2f, 17.1f, 17.2f, 18.2f, 18.3f, 22.6f, 22.7f, 23.7f, 23.8f,  24.7f, 24.8f, 25.7f, 25.8f, 26.7f, 26.8f, 27.7f, 27.8f, 28.7f, 28.8f, 29.7f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 17:
			return computeScoreBMI(bmi, 15.3f, 15.4f, 16.2f, 16.3f, 17.2f, 17.3f, 18.3f, 18.4f, 22.6f, 22.7f, 23.7f, 23.8f,  24.7f, 24.8f, 25.7f, 25.8f, 26.7f, 26.8f, 27.7f, 27.8f, 28.7f, 28.8f, 29.7f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		default:
			return 24;
		}
	}
	
	/**
	 * 取得分
	 * @param lowerLimit 下限，不高于下限取belowScore
	 * @param belowScore 不高于下限的得分
	 * @param upperLimit 上限
	 * @param aboveScore 高于上限的得分
	 * @param standardLeft 标准范围左值
	 * @param standardRight 标准范围右值
	 * @param standardScore 标准范围内的得分
	 * @param bmi bmi
	 */
	private Integer computeScoreBMI(Float lowerLimit, Integer belowScore, Float upperLimit, Integer aboveScore,
			Float standardLeft, Float standardRight, Integer standardScore, Float bmi) {
		BigDecimal result = new BigDecimal(standardLeft - bmi);
		if(bmi <= lowerLimit){
			return belowScore;
		}else if(bmi > upperLimit){
			return aboveScore;
		}else if(bmi < standardLeft){
			return  40  - Integer.valueOf(result.setScale(0,BigDecimal.ROUND_UP).toString()) * 4;
		}else if(bmi > standardRight){
			result = new BigDecimal(bmi - standardRight);
			return  40  - Integer.valueOf(result.setScale(0,BigDecimal.ROUND_UP).toString()) * 4;
		}
		return standardScore;
	}
	/**
	 * 计算男孩得分
	 * @param age
	 * @param bmi
	 */
	private int computeBoyBMI(Integer age, Float bmi) {
		switch (age) {
		
		// Boys share the girls' cut points only at ages 13 and 14; e.g. at 15 a BMI of 23.5 lies
		// in 23.1 to 24.1 and scores 36.
		case 10:
			return computeScoreBMI(bmi, 11.4f, 11.5f, 13.3f, 13.4f, 14.3f, 14.4f, 15.4f, 15.5f, 20.2f, 20.3f, 21.3f, 21.4f, 22.3f, 22.4f, 23.3f,23.4f,24.3f,24.4f,25.3f,25.4f,26.3f,26.4f,27.3f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 11:
			return computeScoreBMI(bmi, 12.8f, 12.9f, 13.7f, 13.8f, 14.7f, 14.8f, 15.8f, 15.9f, 20.9f, 21.0f, 22.0f, 22.1f, 23.0f, 23.1f, 24.0f,24.1f,25.0f,25.1f,26.0f,26.1f,27.0f,27.1f,28.0f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 12:
			return computeScoreBMI(bmi, 13.4f, 13.5f, 14.3f, 14.4f, 15.3f, 15.4f, 16.4f, 16.5f, 21.4f, 21.5f, 22.5f, 22.6f, 23.5f, 23.6f, 24.5f,24.6f,25.5f,25.6f,26.5f,26.6f,27.5f,27.6f,28.5f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 13:
			return computeScoreBMI(bmi, 14.0f, 14.1f, 14.9f, 15.0f, 15.9f, 16.0f, 17.0f, 17.1f, 22.1f, 22.2f, 23.2f, 23.3f, 24.2f, 24.3f, 25.2f,25.3f,26.2f,26.3f,27.2f,27.3f,28.2f,28.3f,29.2f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 14:
			return computeScoreBMI(bmi, 14.6f, 14.7f, 15.5f, 15.6f, 16.5f, 16.6f, 17.6f, 17.7f, 22.6f, 22.7f, 23.7f, 23.8f, 24.7f, 24.8f, 25.7f, 25.8f, 26.7f, 26.8f, 27.7f, 27.8f, 28.7f, 28.8f,29.7f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 15:
			return computeScoreBMI(bmi, 15.2f, 15.3f, 16.1f, 16.2f, 17.1f, 17.2f, 18.2f, 18.3f, 23.0f, 23.1f, 24.1f, 24.2f, 25.1f, 25.2f, 26.1f,26.2f,27.1f,27.2f,28.1f,28.2f,29.1f,29.2f,30.1f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 16:
			return computeScoreBMI(bmi, 15.6f, 15.7f, 16.5f, 16.6f, 17.5f, 17.6f, 18.6f, 18.7f, 23.3f, 23.4f, 24.4f, 24.5f,  25.4f, 25.5f, 26.4f, 26.5f, 27.4f, 27.5f, 28.4f, 28.5f, 29.4f, 29.5f, 30.4f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		case 17:
			return computeScoreBMI(bmi, 16.0f, 16.1f, 16.9f, 17.0f, 17.9f, 18.0f, 19.0f, 19.1f, 23.5f, 23.6f, 24.6f, 24.7f,  25.6f, 25.7f, 26.6f, 26.7f, 27.6f, 27.7f, 28.6f, 28.7f, 29.6f, 29.7f, 30.6f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		default:
			return 24;
		}

	}

	/**
	 * 计算成人得分
	 * @param bmi
	 */
	private int computeHumanBMI(Float bmi) {
		// The normal range is 18.5 to 23.9; e.g. 25.5 lies in 25.1 to 26.0 and scores 32, and
		// anything above 31.0 scores 8.
		return computeScoreBMI(bmi, 15.5f, 15.6f, 16.4f, 16.5f, 17.4f, 17.5f, 18.4f, 18.5f, 23.9f, 24.0f, 25.0f, 25.1f,  26.0f, 26.1f, 27.0f, 27.1f, 28.0f, 28.1f, 29.0f, 29.1f, 30.0f, 30.1f, 31.0f,24,28,32,36,40,36,32,28,24,20,16,12,8);
		
	}
	
	/**
	 * 取BMI得分：不高于下限取belowScore，落在第n个区间取第n个区间的分数，
	 * 高于最后一个区间取aboveScore，其余取0
	 * @param bmi
	 * @param lowerLimit 下限
	 * @param belowScore 不高于下限的得分
	 * @param aboveScore 高于最后一个区间的得分
	 */
	private int computeScoreBMI(float bmi, float lowerLimit,
								float range1Left, float range1Right, float range2Left, float range2Right,
								float range3Left, float range3Right, float range4Left, float range4Right,
								float range5Left, float range5Right, float range6Left, float range6Right,
								float range7Left, float range7Right, float range8Left, float range8Right,
								float range9Left, float range9Right, float range10Left, float range10Right,
								float range11Left, float range11Right,

								int belowScore,

								int range1Score, int range2Score, int range3Score, int range4Score,
								int range5Score, int range6Score, int range7Score, int range8Score,
								int range9Score, int range10Score, int range11Score,

								int aboveScore) {
		// Ranges are closed and tested in order, with a 0.1 gap between neighbours. The BMI is
		// rounded to the tables' one decimal first, so e.g. 18.45 with the adult table scores as
		// 18.5.
		bmi = MathUtils.floatScale(bmi, 1);
		// Checks run from low to high and stop at the first match, so each table's ranges must be
		// ascending and non-overlapping for a value to reach its own score.
		if (bmi <= lowerLimit) {
			return belowScore;
		} else if (bmi >= range1Left && bmi <= range1Right) {
			return range1Score;
		} else if (bmi >= range2Left && bmi <= range2Right) {
			return range2Score;
		} else if (bmi >= range3Left && bmi <= range3Right) {
			return range3Score;
		} else if (bmi >= range4Left && bmi <= range4Right) {
			return range4Score;
		} else if (bmi >= range5Left && bmi <= range5Right) {
			return range5Score;
		} else if (bmi >= range6Left && bmi <= range6Right) {
			return range6Score;
		} else if (bmi >= range7Left && bmi <= range7Right) {
			return range7Score;
		} else if (bmi >= range8Left && bmi <= range8Right) {
			return range8Score;
		} else if (bmi >= range9Left && bmi <= range9Right) {
			return range9Score;
		} else if (bmi >= range10Left && bmi <= range10Right) {
			return range10Score;
		} else if (bmi >= range11Left && bmi <= range11Right) {
			return range11Score;
		} else if (bmi > range11Right) {
			return aboveScore;
		}
		return 0;
	}
	
	/**
	 * 计算内脏脂肪分数
	 * @param visceralFat 内脏脂肪值
	 */
	private Integer computeVisceraScore(Integer visceralFat){
		Integer score = 20;
		
		// Below 9 scores 20, from 9 through 20 one point is lost per unit above 9 (12 gives 17, 20
		// gives 9), and above 20 the score drops to a floor of 8.
		if(visceralFat < 9) score = 20;
		else if(visceralFat > 20) score = 8;
		else 
			score = 20 - ( visceralFat - 9);
		
		return score;
	}
	
	/**
	 * 计算脂肪得分
	 * @param lowerLimit
	 * @param belowScore
	 * @param upperLimit
	 * @param aboveScore
	 * @param standardLeft
	 * @param standardRight
	 * @param standardScore
	 * @param fatRate
	 */
	private Float computeScoreFat(Float lowerLimit, Float belowScore, Float upperLimit,Float aboveScore,
								  Float standardLeft,Float standardRight,Float standardScore,Float fatRate){
		// Below the standard range the score is 20 minus the ceiling of standardLeft - fatRate +
		// 0.1; e.g. with standardLeft 11 a rate of 9 gives ceil(2.1) = 3 and a score of 17.
		// ROUND_UP works on the float difference's exact binary value as a ceiling, so a tiny
		// excess over a whole number adds a full point.
		BigDecimal result = new BigDecimal(standardLeft - (fatRate - 0.1f));
		// Rates at or below lowerLimit, or above upperLimit, skip the formulas and take the fixed
		// belowScore or aboveScore.
		if(fatRate <= lowerLimit){
			return  belowScore;
		}else if(fatRate > upperLimit){
			return aboveScore;
		}else if(fatRate <= standardLeft){
			return Float.valueOf(20 - Integer.valueOf(result.setScale(0,BigDecimal.ROUND_UP).toString()));
		}else if(fatRate > standardRight){
			// Above the standard range each started unit over standardRight costs half a point;
			// e.g. with standardRight 18 a rate of 21 loses 1.5 and scores 18.5.
			return (float) (20 - Integer.valueOf(new BigDecimal(fatRate - standardRight).setScale(0,BigDecimal.ROUND_UP).toString()) * 0.5);
		}
		return standardScore;
	}
	
	/**
	 * 计算脂肪得分
	 * @param gender 性别
	 * @param age 年龄
	 * @param fatRate 脂肪率
	 */
	private Float computeFat(Integer gender,Integer age,Float fatRate){
		
		int method = 0;
		
		// Any gender other than 1 or 2 matches no case, so method stays 0 and the fat score is 0.
		if(gender == Constants.SEX_MALE && 10 <= age && age <= 39){
			//10~39 岁男性
			method = 1;
		}else if(gender == Constants.SEX_MALE && 40 <= age && age <=59){
			//40~59
			method = 2;
		}else if(gender == Constants.SEX_MALE && 60 <= age){
			//60
			method = 3;
		}else if(gender == Constants.SEX_FEMALE && 10 <= age && age <= 39){
			//10-39岁女性
			method = 4;
		}else if(gender == Constants.SEX_FEMALE && 40 <= age && age <=59){
			//40~59
			method = 5;
		}else if(gender == Constants.SEX_FEMALE && 60 <= age){
			//60
			method = 6;
		}
		
		// Each method passes its band's standard range, e.g. 11 to 18 for males aged 10 to 39,
		// with limits 5 and 45 common to all; ages under 10 match no case and also score 0.
		switch (method) {
		case 1:
			return computeScoreFat(5f, 13f, 45f, 6f, 11f, 18f, 20f, fatRate);
		case 2:
			return computeScoreFat(5f, 12f, 45f, 7f, 12f, 20f, 20f, fatRate);
		case 3:
			return computeScoreFat(5f, 11f, 45f, 7f, 13f, 20f, 20f, fatRate);
		case 4:
			return computeScoreFat(5f, 4f, 45f, 11f, 20f, 28f, 20f, fatRate);
		case 5:
			return computeScoreFat(5f, 3f, 45f, 11.5f, 21f, 29f, 20f, fatRate);
		case 6:
			return computeScoreFat(5f, 3f, 45f, 11.5f, 21f, 29f, 20f, fatRate);
		default:
			break;
		}
		
		return 0f;
	}
	
}
