package com.zalderio.scales.widget.linechart;

/**
 * One point of a LineChartView: the date label under it, the plotted value, the value as text and
 * the text shown in the bubble while the point is selected.
 */
public class ChartPoint {

    private String date;
    private String displayText;
    private String valueText;
    private float value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
