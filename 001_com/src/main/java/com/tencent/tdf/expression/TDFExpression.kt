/*
 * Builds ASTs keyed by slot name. initExpression reads each slot of a Scene2 and converts its
 * typed value with the shared FBASTBuilder, and getAST looks the results up by name.
 */
package com.tencent.tdf.expression

import com.tencent.tdf.expression.ast.TDFAST
import schema.RefTable
import schema.Scene2
import schema.TypedList

@JvmInline
value class TDFExpression(val astMap : HashMap<String, TDFAST> = HashMap()) {
    companion object {
        private const val METHOD_AST_BUILD = "ASTBuild"
        const val TAG = "TDFExpression"
    }

    fun getAST(astId: String): TDFAST? {
        return astMap.get(astId)
    }

    fun initExpression(fbCard: Scene2) {
        // One RefTable and one TypedList are reused for every slot, and readSlot refills refTable
        // on each pass.
        val refTable : RefTable = RefTable()
        val typedList : TypedList = TypedList()
        val slotCount = fbCard.slotCount
        for(i in 0 until slotCount){
            fbCard.readSlot(refTable, i)
            // Unnamed slots are skipped, and a later slot with the same name replaces an earlier
            // AST.
            val name = refTable.name?:continue
            val value = refTable.getPositionInto(typedList)
            // A null value or a null build adds no entry, so getAST returns null for that name.
            val ast = if(value == null) null else TDFASTBuilderFactory.FBASTBuilder.build(value)
            if (ast  != null) {
                astMap.put(name,ast)
            }
        }
    }
}
