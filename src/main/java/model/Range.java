/*
 * Holds start and end bounds with a label. Only the label can change after construction, and it
 * stays null with the two-argument constructor.
 */
package model;

public class Range
{

	private int start;
	private int end;
	private String label;

	/**
	 * No order between start and end is enforced.
	 */
	public Range(int start, int end)
	{
		this.start = start;
		this.end = end;
	}

	public int getEnd() {
		return this.end;
	}

	public int getStart() {
		return this.start;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Range(int start, int end, String label)
	{
		this.start = start;
		this.end = end;
		this.label = label;
	}

}
