/*
 * Holds one row for SectionAdapter: list screens set both strings, which stay null until set, and
 * the adapter reads them back.
 */
package com.tornero.kamal.companiesact;

/**
 * One row of a list: the section (or part, or chapter) name and its title.
 */
public class GetSectionData
{
	private String section,sectionsTitle;

	public void setSection(String section)
	{
		this.section=section;
	}

	public String getSection()
	{
		return section;
	}

	public void setSectionsTitle(String sectionsTitle)
	{
		this.sectionsTitle=sectionsTitle;
	}

	public String getSectionsTitle()
	{
		return sectionsTitle;
	}
}
