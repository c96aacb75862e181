/*
 * Turns a FlatBuffers-encoded program (a TypedList whose entries are statement unions) into a tree
 * of TDFASTNode objects wrapped in a TDFAST. Each union type code selects a Processor object:
 * getStmtProcessor maps statement codes 1 to 4, and getExpressionProcessor maps expression codes 1
 * to 11. A processor's table getter supplies a fresh, empty FlatBuffers table that the parent's
 * union accessor fills in. Its buildNode then casts that table, reads the child union codes,
 * recurses through the same two lookups and constructs the matching node. Any exception raised
 * along the way is caught once in build, logged, and turned into a null result.
 */
package com.tencent.tdf.expression.ast

import com.google.flatbuffers.Table
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.expression.ITDFASTBuilder
import com.tencent.tdf.expression.base.TDFASTLiteralValueType
import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.node.TDFASTAssignmentNode
import com.tencent.tdf.expression.node.TDFASTBinaryNode
import com.tencent.tdf.expression.node.TDFASTBlockStatementNode
import com.tencent.tdf.expression.node.TDFASTCallNode
import com.tencent.tdf.expression.node.TDFASTConditionalNode
import com.tencent.tdf.expression.node.TDFASTExpressionStatement
import com.tencent.tdf.expression.node.TDFASTIdentifierNode
import com.tencent.tdf.expression.node.TDFASTIfStatementNode
import com.tencent.tdf.expression.node.TDFASTLiteralNode
import com.tencent.tdf.expression.node.TDFASTLogicalNode
import com.tencent.tdf.expression.node.TDFASTMemberNode
import com.tencent.tdf.expression.node.TDFASTNode
import com.tencent.tdf.expression.node.TDFASTProgramNode
import com.tencent.tdf.expression.node.TDFASTUnaryNode
import com.tencent.tdf.expression.node.TDFASTUpdateNode
import com.tencent.tdf.expression.node.TDFASTVariableDeclarationStatement
import com.tencent.tdf.expression.node.TDFASTVariableNode

import schema.Command
import schema.Dispatch
import schema.Entry
import schema.EntryList2
import schema.Envelope
import schema.FlagTable
import schema.Labeled
import schema.NamedShort
import schema.Payloads
import schema.ToggleTable
import schema.TypedList
import schema.UnionHeader
import schema.UnionHolder
import schema.UnionTable
import schema.UnionTable2
import schema.ValueTable3

import java.util.ArrayList

private const val TAG = "FBASTBuilder"

/**
 * Holds no mutable state between builds: every field is a processor object whose only work happens
 * inside buildNode, so each call to build walks the input from the root.
 */
class FBASTBuilder : ITDFASTBuilder<TypedList> {

  /**
   * Builds the root. For each index i, the statement code from getTypeAt(i) picks a processor, and
   * getValueAt fills that processor's table with the i-th value. For example, a list with codes
   * [4, 1] yields a declaration node and then an expression statement, in that order, inside
   * TDFASTProgramNode. A code outside 1 to 4 gets null and throws with the code in the message.
   */
  private val programBuilder: (TypedList) -> TDFASTNode = { program ->
    val fbList = program
    val nodes = Array(fbList.valueCount) { i ->
      val fbItem = fbList.getTypeAt(i)
      when (val process = getStmtProcessor(fbItem)) {
        null -> throw IllegalArgumentException("Invalid type:$fbItem")
        else -> {
          // process.table is read once here; because each read of that getter makes a new table,
          // the object filled is the same one handed to buildNode.
          val exprTable = fbList.getValueAt(process.table, i)
          process.buildNode(exprTable)
        }
      }
    }

    TDFASTProgramNode(nodes)
  }

  /**
   * A block holds a vector of statement unions, so nested blocks recurse back here through
   * getStmtProcessor, and its children keep vector order.
   */
  private val blockStmtProcessor = object : Processor {
    // Each access constructs a new empty Payloads for the union accessor to assign to the child's
    // position in the buffer; every processor's table getter below follows the same pattern.
    override val table: Table
      get() = Payloads()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as Payloads
      val nodes = Array(fbTable.payloadsLength()) { i ->
        val fbType = fbTable.payloadType(i)
        when (val exprType = getStmtProcessor(fbType)) {
          // An unknown statement code inside a block throws without a message; build still catches
          // it and returns null.
          null -> throw IllegalArgumentException()

          else -> {
            val exprTable = fbTable.payload(exprType.table, i)
            exprType.buildNode(exprTable)
          }
        }
      }

      return TDFASTBlockStatementNode(nodes)
    }
  }

  /**
   * Wraps exactly one expression: kind() picks among the expression processors, and value() fills
   * the chosen processor's table.
   */
  private val expressionStmtProcessor = object : Processor {
    override val table: Table
      get() = UnionTable2()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as UnionTable2
      when (val process = getExpressionProcessor(fbTable.kind())) {
        null -> {
          val msg = "Invalid expr type: ${fbTable.kind()}"
          throw IllegalArgumentException(msg)
        }

        else -> {
          val exprTable = fbTable.value(process.table)
          // value() may return null, so a missing expression ends in a NullPointerException at the
          // !!, which build catches like any other failure.
          val expr = process.buildNode(exprTable!!)
          return TDFASTExpressionStatement(expr)
        }
      }
    }
  }

  /**
   * One declaration can name several variables. Each entry becomes a TDFASTVariableNode, kept in
   * vector order; zero entries give an empty list.
   */
  private val variableDeclarationStmtProcessor = object : Processor {
    override val table: Table
      get() = EntryList2()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as EntryList2
      val nodes = ArrayList<TDFASTNode>()
      for (i in 0 until fbTable.entryLength()) {
        // entry(i) goes straight to variableExprProcessor without a union code, since every
        // element of this vector has the Entry layout.
        val node = variableExprProcessor.buildNode(fbTable.entry(i))
        nodes.add(node)
      }

      return TDFASTVariableDeclarationStatement(nodes)
    }
  }

  /**
   * The test is an expression, while both branches are statements, so either branch may itself be
   * a block or another if. All three codes are resolved before any child is built, so a bad code
   * in the third slot throws before the test is parsed.
   */
  private val ifStmtProcessor = object : Processor {
    override val table: Table
      get() = Dispatch()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as Dispatch
      when (val testType = getExpressionProcessor(fbTable.firstType())) {
        null ->
          throw IllegalArgumentException()

        else -> when (val consequentType = getStmtProcessor(fbTable.secondType())) {
          null -> throw IllegalArgumentException()

          else -> when (val alternateType = getStmtProcessor(fbTable.thirdType())) {
            null -> throw IllegalArgumentException()
            else -> {
              // Children are built in test, consequent, alternate order, and each slot is read
              // with the table of the processor chosen for that slot's code, so the code and the
              // table class match.
              val testTable = fbTable.firstValue(testType.table)
              val test = testType.buildNode(testTable)

              val consequentTable = fbTable.secondValue(consequentType.table)
              val consequent = consequentType.buildNode(consequentTable)

              val alternateTable = fbTable.thirdValue(alternateType.table)
              val alternate = alternateType.buildNode(alternateTable)

              return TDFASTIfStatementNode(test, consequent, alternate)
            }
          }
        }
      }
    }
  }

  /**
   * The left operand comes from the payload union and the right from the extra union, while id()
   * supplies the operator code.
   */
  private val binaryExprProcessor = object : Processor {
    override val table: Table
      get() = Command()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as Command
      when (val leftType = getExpressionProcessor(fbTable.payloadType())) {
        null ->
          throw IllegalArgumentException()

        else -> when (val rightType = getExpressionProcessor(fbTable.extraType())) {
          null -> throw IllegalArgumentException()

          else -> {
            // The operator is converted before either operand is built.
            val operator: TDFASTOperationType = fbTable.id().toOperationType()
            val leftTable = fbTable.payload(leftType.table)
            val left = leftType.buildNode(leftTable)

            val rightTable = fbTable.extra(rightType.table)
            val right = rightType.buildNode(rightTable)

            return TDFASTBinaryNode(operator, left, right)
          }
        }
      }
    }
  }

  /**
   * The callee is a single expression union; the arguments are a union vector read by index, so an
   * itemCount of 0 gives an empty argument array.
   */
  private val callExprProcessor = object : Processor {
    override val table: Table
      get() = UnionTable()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as UnionTable
      when (val calleeType = getExpressionProcessor(fbTable.type)) {
        null ->
          throw IllegalArgumentException()

        else -> {
          val calleeTable = fbTable.getPayload(calleeType.table)
          val callee = calleeType.buildNode(calleeTable)

          val arguments = Array(fbTable.itemCount) { i ->
            when (val argumentsType = getExpressionProcessor(fbTable.getKind(i))) {
              null -> throw IllegalArgumentException()

              else -> {
                val argumentsTable = fbTable.getItem(argumentsType.table, i)
                // getItem can return null; an absent argument throws at the !!, and build turns
                // that into a null result.
                argumentsType.buildNode(argumentsTable!!)
              }
            }
          }

          // isEnabled becomes the call node's third argument, named halt here.
          val halt = fbTable.isEnabled
          return TDFASTCallNode(callee, arguments, halt)
        }
      }
    }
  }

  /**
   * Unlike the if statement, all three parts of this conditional are expressions. The test is read
   * from the fallback union, the consequent from the alternate union and the alternate from the
   * value union, matching the constructor order.
   */
  private val conditionalExprProcessor = object : Processor {
    override val table: Table
      get() = UnionHolder()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as UnionHolder
      when (val testType = getExpressionProcessor(fbTable.fallbackType)) {
        null ->
          throw IllegalArgumentException()

        else -> when (val consequentType = getExpressionProcessor(fbTable.alternateType)) {
          null -> throw IllegalArgumentException()

          else -> when (val alternateType = getExpressionProcessor(fbTable.valueType)) {
            null -> throw IllegalArgumentException()
            else -> {
              val testTable = fbTable.readFallback(testType.table)
              val test = testType.buildNode(testTable)

              val consequentTable = fbTable.readAlternate(consequentType.table)
              val consequent = consequentType.buildNode(consequentTable)

              val alternateTable = fbTable.readValue(alternateType.table)
              val alternate = alternateType.buildNode(alternateTable)

              return TDFASTConditionalNode(test, consequent, alternate)
            }
          }
        }
      }
    }
  }

  /**
   * Leaf node: only the label string is read, and there are no child unions to recurse into.
   */
  private val identifierExprProcessor = object : Processor {
    override val table: Table
      get() = Labeled()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as Labeled
      return TDFASTIdentifierNode(fbTable.label())
    }
  }

  /**
   * Leaf node: code() picks the literal kind and name() carries the value; an absent name throws
   * at the !!.
   */
  private val literalExprProcessor = object : Processor {
    override val table: Table
      get() = NamedShort()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as NamedShort
      val type: TDFASTLiteralValueType = fbTable.code().toLiteralValueType()
      val value = fbTable.name()
      return TDFASTLiteralNode(type, value!!)
    }
  }

  // x = 1
  private val variableExprProcessor = object : Processor {
    override val table: Table
      get() = Entry()

    // Builds the initializer expression first, then reads the name from the label of the nested
    // value() table; a missing label throws at the !!.
    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as Entry
      when (val exprType = getExpressionProcessor(fbTable.payloadType())) {
        null -> throw IllegalArgumentException()

        else -> {
          val exprTable = fbTable.payload(exprType.table)
          val expr = exprType.buildNode(exprTable)

          val name = fbTable.value().label()
          return TDFASTVariableNode(name!!, expr)
        }
      }
    }
  }

  /**
   * The target comes from the payload union, the assigned value from the meta union, and priority
   * supplies the operator code passed as the first constructor argument.
   */
  private val assignmentExprProcessor = object : Processor {
    override val table: Table
      get() = Envelope()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as Envelope
      when (val leftType = getExpressionProcessor(fbTable.payloadType)) {
        null ->
          throw IllegalArgumentException()

        else -> when (val rightType = getExpressionProcessor(fbTable.metaType)) {
          null -> throw IllegalArgumentException()

          else -> {
            val operator = fbTable.priority.toOperationType()
            val leftTable = fbTable.readPayload(leftType.table)
            val left = leftType.buildNode(leftTable)

            val rightTable = fbTable.readMeta(rightType.table)
            val right = rightType.buildNode(rightTable)

            return TDFASTAssignmentNode(operator, left, right)
          }
        }
      }
    }
  }

  /**
   * Same shape as the binary processor but yields TDFASTLogicalNode: left from type() and
   * getUnionValue, right from altType() and getAltUnion, operator from code().
   */
  private val logicalExprProcessor = object : Processor {
    override val table: Table
      get() = UnionHeader()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as UnionHeader
      when (val leftType = getExpressionProcessor(fbTable.type())) {
        null ->
          throw IllegalArgumentException()

        else -> when (val rightType = getExpressionProcessor(fbTable.altType())) {
          null -> throw IllegalArgumentException()

          else -> {
            val operator = fbTable.code().toOperationType()
            val leftTable = fbTable.getUnionValue(leftType.table)
            val left = leftType.buildNode(leftTable)

            val rightTable = fbTable.getAltUnion(rightType.table)
            val right = rightType.buildNode(rightTable)

            return TDFASTLogicalNode(operator, left, right)
          }
        }
      }
    }
  }

  /**
   * Object and property are both full expression unions, so a property may be an identifier or any
   * other expression. isActive is passed as computed and isVisible as optional.
   */
  private val memberExprProcessor = object : Processor {
    override val table: Table
      get() = ToggleTable()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as ToggleTable
      when (val objectType = getExpressionProcessor(fbTable.type())) {
        null ->
          throw IllegalArgumentException()

        else -> when (val propertyType = getExpressionProcessor(fbTable.otherType())) {
          null -> throw IllegalArgumentException()

          else -> {
            val objectTable = fbTable.getPayload(objectType.table)
            val `object` = objectType.buildNode(objectTable)

            val propertyTable = fbTable.getOtherPayload(propertyType.table)
            val property = propertyType.buildNode(propertyTable)

            val computed = fbTable.isActive
            val optional = fbTable.isVisible

            return TDFASTMemberNode(`object`, property, computed, optional)
          }
        }
      }
    }
  }

  /**
   * Has a single operand, from the tag union; shortValue is the operator code, and intValue is
   * passed through as prefix.
   */
  private val unaryExprProcessor = object : Processor {
    override val table: Table
      get() = ValueTable3()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as ValueTable3
      when (val argumentType = getExpressionProcessor(fbTable.tag)) {
        null ->
          throw IllegalArgumentException()

        else -> {
          val operator = fbTable.shortValue.toOperationType()
          val argumentTable = fbTable.getUnion(argumentType.table)
          val argument = argumentType.buildNode(argumentTable)
          val prefix = fbTable.intValue
          return TDFASTUnaryNode(operator, argument, prefix)
        }
      }
    }
  }

  /**
   * Same layout as the unary processor but reads FlagTable, passing its boolean isEnabled as
   * prefix.
   */
  private val updateExprProcessor = object : Processor {
    override val table: Table
      get() = FlagTable()

    override fun buildNode(table: Table): TDFASTNode {
      val fbTable = table as FlagTable
      when (val argumentType = getExpressionProcessor(fbTable.type())) {
        null ->
          throw IllegalArgumentException()

        else -> {
          val operator = fbTable.code().toOperationType()
          val argumentTable = fbTable.getUnion(argumentType.table)
          val argument = argumentType.buildNode(argumentTable)
          val prefix = fbTable.isEnabled
          return TDFASTUpdateNode(operator, argument, prefix)
        }
      }
    }
  }

  /**
   * Maps an expression union code to its processor; for example, 4 gives binaryExprProcessor and 9
   * gives literalExprProcessor. Unknown codes such as 0 or 12 throw here with the code in the
   * message rather than returning null.
   */
  private fun getExpressionProcessor(exprType: Byte): Processor? = when (val type = exprType.toInt()) {
    1 -> identifierExprProcessor
    2 -> unaryExprProcessor
    3 -> updateExprProcessor
    4 -> binaryExprProcessor
    5 -> logicalExprProcessor
    6 -> memberExprProcessor
    7 -> conditionalExprProcessor
    8 -> callExprProcessor
    9 -> literalExprProcessor
    10 -> variableExprProcessor
    11 -> assignmentExprProcessor
    else -> throw IllegalArgumentException("Invalid expression type:$type")
  }

  /**
   * Only codes 1 to 4 are statements; any other code returns null and the caller throws. The same
   * number means different things here and in getExpressionProcessor: 3 is an if statement here
   * but an update expression there.
   */
  private fun getStmtProcessor(type: Byte): Processor? {
    return when (type.toInt()) {
      1 -> expressionStmtProcessor
      2 -> blockStmtProcessor
      3 -> ifStmtProcessor
      4 -> variableDeclarationStmtProcessor
      else -> null
    }
  }

  /**
   * Returns null instead of throwing for any Exception raised while building, logging it as a
   * warning; a successful tree is wrapped in TDFAST. Errors are not Exceptions, so a
   * StackOverflowError from very deep nesting still propagates to the caller.
   */
  override fun build(data: TypedList): TDFAST? {
    val tree: TDFASTNode? = try {
      programBuilder(data)
    } catch (e: Exception) {
      TDFLogger.w("FBASTBuilder", e, "Error build AST")
      null
    }

    return tree?.let { TDFAST(it) }
  }
}
