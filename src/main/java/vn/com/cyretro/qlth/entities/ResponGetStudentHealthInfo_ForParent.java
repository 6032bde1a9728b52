/*
 * Gathers a student's health data for a response: a ResponseObjectResult plus lists of
 * HealthInsurance, CheckPeriodDetail, HealthMeasure entries for height and for weight, and
 * HealthIncident records from the model package. Each list is independent and stays null until its
 * setter runs.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

import vn.com.cyretro.qlth.entities.heightstandard.HealthMeasure;
import vn.com.cyretro.qlth.model.HealthIncident;

public class ResponGetStudentHealthInfo_ForParent {
	private ResponseObjectResult ObjectResult;

	private List<HealthInsurance> HealthInsurance;

	private List<CheckPeriodDetail> CheckPeriodDetail;
    /**
     * HeightMeasure and WeightMeasure both hold HealthMeasure entries, so only the field a list
     * sits in tells height from weight.
     */
    private List<HealthMeasure> HeightMeasure;
    private List<HealthIncident> HealthIncident;

    public List<HealthMeasure> getHeightMeasure() {
        return HeightMeasure;
    }

    public void setHeightMeasure(List<HealthMeasure> heightMeasure) {
        HeightMeasure = heightMeasure;
    }

    public List<HealthMeasure> getWeightMeasure() {
        return WeightMeasure;
    }

    public void setWeightMeasure(List<HealthMeasure> weightMeasure) {
        WeightMeasure = weightMeasure;
    }

    public List<HealthIncident> getHealthIncident() {
        return HealthIncident;
    }

    public void setHealthIncident(List<HealthIncident> healthIncident) {
        HealthIncident = healthIncident;
    }

    /**
     * Declared after its accessors; in Java a field can be used anywhere in the class, wherever it
     * is declared.
     */
    private List<HealthMeasure> WeightMeasure;

	public List<HealthInsurance> getHealthInsurance() {
		return this.HealthInsurance;
	}

	public void setHealthInsurance(List<HealthInsurance> HealthInsurance) {
		this.HealthInsurance = HealthInsurance;
	}

	public List<CheckPeriodDetail> getCheckPeriodDetail() {
		return this.CheckPeriodDetail;
	}

	public void setCheckPeriodDetail(List<CheckPeriodDetail> CheckPeriodDetail) {
		this.CheckPeriodDetail = CheckPeriodDetail;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
