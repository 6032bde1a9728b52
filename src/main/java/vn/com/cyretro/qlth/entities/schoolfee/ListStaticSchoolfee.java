/*
 * Wraps a list of StatisticShoolfee entries in one object, set through the constructor or setter
 * and handed back as the same reference by the getter.
 */
package vn.com.cyretro.qlth.entities.schoolfee;

import java.util.List;

public class ListStaticSchoolfee {

	private List<StatisticShoolfee> list;

	public ListStaticSchoolfee() {
	}

	public ListStaticSchoolfee(List<StatisticShoolfee> list) {
		super();
		this.list = list;
	}

	public List<StatisticShoolfee> getList() {
		return list;
	}

	public void setList(List<StatisticShoolfee> list) {
		this.list = list;
	}

}
