/*
 * Penn Treebank part-of-speech tags, each with a unique id from 1 to 36. Noun, verb, adjective,
 * adverb and wh-word tags also carry a coarse parent class, and the other tags have a null parent.
 * Static helpers look a tag up by id and test tags, either by id or by tag string, for the classes
 * worth keeping.
 */
package com.lornenia.holmes.lookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum POSTypeEnum {
	CC(1),
	CD(2),
	DT(3),
	EX(4),
	FW(5),
	IN(6),
	JJ(7,POSParentTypeEnum.ADJ),
	JJR(8,POSParentTypeEnum.ADJ), 
	JJS(9,POSParentTypeEnum.ADJ),
	LS(10), 
	MD(11),
	NN(12,POSParentTypeEnum.NOUN),
	NNS(13,POSParentTypeEnum.NOUN), 
	NNP(14,POSParentTypeEnum.NOUN), 
	NNPS(15,POSParentTypeEnum.NOUN),
	PDT(16), 
	POS(17), 
	PRP(18), 
	PRP$(19), 
	RB(20,POSParentTypeEnum.ADVERB), 
	RBR(21,POSParentTypeEnum.ADVERB),
	RBS(22,POSParentTypeEnum.ADVERB),
	RP(23),
	SYM(24), 
	TO(25), 
	UH(26),
	VB(27,POSParentTypeEnum.VERB), 
	VBD(28,POSParentTypeEnum.VERB),
	VBG(29,POSParentTypeEnum.VERB),
	VBN(30,POSParentTypeEnum.VERB),
	VBP(31,POSParentTypeEnum.VERB),  
	VBZ(32,POSParentTypeEnum.VERB), 
	WDT(33,POSParentTypeEnum.QUESTION),
	WP(34,POSParentTypeEnum.QUESTION),
	WP$(35,POSParentTypeEnum.QUESTION), 
	WRB(36,POSParentTypeEnum.QUESTION);
		
	public static Set<String> set = new HashSet<String>();
	private int id;
	private POSParentTypeEnum parentPOS;
		
	public POSParentTypeEnum getParentPOS() {
		return parentPOS;
	}
	public void setParentPOS(POSParentTypeEnum parentPOS) {
		this.parentPOS = parentPOS;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	POSTypeEnum(int id)
	{
		this(id,null);
	}
	POSTypeEnum(int id,POSParentTypeEnum parent)
	{
		this.id=id;
		this.parentPOS = parent;
	}
	/**
	 * Returns the tag name for an id, e.g. 12 gives "NN", or an empty string when no constant has
	 * that id.
	 */
	public static String getName(int id)
	{
		for(POSTypeEnum curr : POSTypeEnum.values())
		{
			if(curr.getId() == id)
				return curr.toString();
		}
		return "";
	}
	/**
	 * Ids in the order NN, NNP, NNPS, NNS, i.e. 12, 14, 15, 13, in a new list on each call.
	 */
	public static List<Integer> getNounIDs(){
		List<Integer> list = new ArrayList<>();
		list.add(POSTypeEnum.NN.id);
		list.add(POSTypeEnum.NNP.id);
		list.add(POSTypeEnum.NNPS.id);
		list.add(POSTypeEnum.NNS.id);
		return list;
	}
	public static boolean isNounOrAdj(int id){
		return  id==POSTypeEnum.NN.getId() || id==POSTypeEnum.NNP.getId() || id==POSTypeEnum.NNPS.getId() || id==POSTypeEnum.NNS.getId() ||
				id==POSTypeEnum.JJ.getId() || id==POSTypeEnum.JJR.getId() || id==POSTypeEnum.JJS.getId();
	}
	/**
	 * Prefix tests admit every variant, so "NNPS" and "VBZ" pass; a null tag throws.
	 */
	public static boolean considerWord(String pos)
	{
		return  pos.startsWith("NN") || 
				pos.startsWith("VB") ||
				pos.startsWith("JJ") ||
				pos.startsWith("RB") ||
				pos.equals("CD") || 
				isQuestion(pos);
	}
	
	/**
	 * Exact match against the four wh-tag names.
	 */
	public static boolean isQuestion(String pos)
	{
		return pos.equals(WDT.toString()) || 
			   pos.equals(WP.toString()) || 
			   pos.equals(WP$.toString()) ||
			   pos.equals(WRB.toString());
	}
}
