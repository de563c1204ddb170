/*
 * Mutable set of from and to year/month bounds with public fields and a toString that prints all
 * four. No code here checks that from comes before to.
 */
package kr.dralaria.myduty.models;

public class DoubleSideFromToModel
{
	public int	fromYear, fromMonth, toYear, toMonth;

	@Override
	public String toString()
	{
		return new StringBuilder("DoubleSideFromToModel{")
			.append("fromYear=")
			.append(fromYear)
			.append(", fromMonth=")
			.append(fromMonth)
			.append(", toYear=")
			.append(toYear)
			.append(", toMonth=")
			.append(toMonth)
			.append('}')
			.toString();
	}
}
