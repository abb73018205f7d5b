package com.dornenex.hetai_bleapi.api.helper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The score a body age is worked out from, at the edges of its age bands and BMI ranges.
 */
public class ComputeServiceTest {

    private final ComputeService service = new ComputeService();

    @Test
    public void scoresFollowTheTablesAtAgeAndRangeEdges() {
        // A boy of 10: BMI 17.0 scores 40, fat 15 % scores 20, visceral 5 scores 20, the rest 0.
        assertEquals(80f, score(2, 10, 17.0f), 0f);
        // At 18 the adult table scores as at 19.
        assertEquals(score(1, 19, 22.0f), score(1, 18, 22.0f), 0f);
        // A BMI between two ranges scores as its one-decimal value.
        assertEquals(score(1, 30, 18.5f), score(1, 30, 18.45f), 0f);
    }

    private float score(int gender, int age, float bmi) {
        return service.computeScore(gender, age, 140f, 35f, 30f, bmi, 15f, 5, 50f, 1.0f, 1000f);
    }
}
