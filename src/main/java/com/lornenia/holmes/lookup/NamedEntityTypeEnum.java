/*
 * Eight entity kinds, each with a numeric id and a pattern string "{NE(NAME)}" that the static
 * lookup maps back to its constant.
 */
package com.lornenia.holmes.lookup;

/**
 * Enum which defines different named entities
 *
 */
public enum NamedEntityTypeEnum {
	LOCATION(1),
	PERSON(2),
	ORGANIZATION(3),
	DATE(4),
	TIME(5),
	MONEY(6),
	PERCENTAGE(7),
	NUMBER(8);

	/**
	 * Returns null when nothing matches, e.g. for "{NE(date)}", since the comparison is
	 * case-sensitive.
	 */
	public static NamedEntityTypeEnum getNamedEntityTypeEnumFromStr(String nePatt)
	{
		for(NamedEntityTypeEnum curr : NamedEntityTypeEnum.values())
		{
			if(curr.getNEFeaturePattern().equals(nePatt))				
				return curr;
		}
		return null;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	private int id;
	NamedEntityTypeEnum(int lookupId)
	{
		this.id=lookupId;
	}
	public String getNEFeaturePattern()
	{
		return "{NE("+this.name()+")}";
	}
}
