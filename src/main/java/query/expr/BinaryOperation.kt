/*
 * Evaluates one binary expression node: the constructor takes two child evaluators and an integer
 * opcode, and invoke picks arithmetic, comparison, equality, list membership, struct field lookup
 * or a FunctionTable string function from that opcode. Every path evaluates left before right and
 * returns ERROR at once if either child reports isError, so right never runs after a failed left.
 * Arithmetic paths sort each value by typeOf into a LongOperand, a DoubleOperand or null, give
 * UNKNOWN when either side is NULL, keep long arithmetic for two longs and widen to double
 * otherwise, except power, which always yields a double. The node holds no mutable state, so one
 * instance can be invoked repeatedly, and each call re-evaluates both children.
 */
package query.expr

import app.math.DoubleUtils
import app.sync.RoomCursorHelper
import app.util.ParcelException
import kotlin.math.pow
import query.eval.*

class BinaryOperation(
        private val left: (EvalInput) -> EvalResult,
        private val right: (EvalInput) -> EvalResult,
        private val opCode: Int
) : (EvalInput) -> EvalResult {
    // Opcode 3, using the shared arithmetic pattern; for two longs Kotlin's % keeps the sign of
    // the dividend, so -7 % 3 gives -1 and 7 % -3 gives 1, while a mixed or double pair is
    // computed in double, so 7.5 % 2 gives 1.5.
    private fun remainder(input: EvalInput): EvalResult {
        val leftResult = left(input)
        // Returning here leaves right unevaluated, so a failing left child also skips any work or
        // error the right child would produce.
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            // Only DOUBLE, LONG and NULL are accepted; any other type, such as STRING or LIST,
            // returns ERROR straight out of the method without reaching the catch.
            val operand1 = when (typeOf(left)) {
                AttributeType.DOUBLE -> DoubleOperand(left.numberValue)
                AttributeType.LONG -> LongOperand(left.integerValue)
                AttributeType.NULL -> null
                else -> return EvalConstants.ERROR
            }
            val operand2 = when (typeOf(right)) {
                AttributeType.DOUBLE -> DoubleOperand(right.numberValue)
                AttributeType.LONG -> LongOperand(right.integerValue)
                AttributeType.NULL -> null
                else -> return EvalConstants.ERROR
            }

            // A NULL on either side makes the whole result UNKNOWN rather than ERROR, even when
            // the other side is a valid number.
            if (operand1 == null || operand2 == null) {
                EvalResult.UNKNOWN
            } else when (operand1) {
                is LongOperand -> when (operand2) {
                    is LongOperand -> ValueFactory.ofLong(operand1.value % operand2.value)
                    is DoubleOperand -> ValueFactory.ofDouble(operand1.value.toDouble() % operand2.value)
                    else -> throw ParcelException()
                }
                is DoubleOperand -> when (operand2) {
                    is DoubleOperand -> ValueFactory.ofDouble(operand1.value % operand2.value)
                    is LongOperand -> ValueFactory.ofDouble(operand1.value % operand2.value.toDouble())
                    else -> EvalConstants.ERROR
                }
                else -> throw ParcelException()
            }
        } catch (e: Exception) {
            // A long remainder with a zero divisor throws ArithmeticException and lands here as
            // ERROR, whereas a double divisor of 0.0 yields NaN instead of an error.
            EvalConstants.ERROR
        }
    }

    // Opcode 4. Two longs are combined by RoomCursorHelper.multiply and stay a long; a mixed pair
    // is widened to double, so 3 times 2.5 gives 7.5.
    private fun multiply(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            val operand1 = when (typeOf(left)) {
                AttributeType.DOUBLE -> DoubleOperand(left.numberValue)
                AttributeType.LONG -> LongOperand(left.integerValue)
                AttributeType.NULL -> null
                else -> return EvalConstants.ERROR
            }
            val operand2 = when (typeOf(right)) {
                AttributeType.DOUBLE -> DoubleOperand(right.numberValue)
                AttributeType.LONG -> LongOperand(right.integerValue)
                AttributeType.NULL -> null
                else -> return EvalConstants.ERROR
            }

            // The when on operand1 and then on operand2 covers all four long and double pairings;
            // only the long-by-long case keeps integer typing.
            if (operand1 == null || operand2 == null) {
                EvalResult.UNKNOWN
            } else when (operand1) {
                is LongOperand -> when (operand2) {
                    is LongOperand -> ValueFactory.ofLong(RoomCursorHelper.multiply(operand1.value, operand2.value))
                    is DoubleOperand -> ValueFactory.ofDouble(operand1.value.toDouble() * operand2.value)
                    else -> throw ParcelException()
                }
                is DoubleOperand -> when (operand2) {
                    is DoubleOperand -> ValueFactory.ofDouble(operand1.value * operand2.value)
                    is LongOperand -> ValueFactory.ofDouble(operand1.value * operand2.value.toDouble())
                    else -> EvalConstants.ERROR
                }
                else -> throw ParcelException()
            }
        } catch (e: Exception) {
            // Any exception from the operand accessors or from RoomCursorHelper.multiply becomes
            // ERROR here instead of propagating to the caller.
            EvalConstants.ERROR
        }
    }

    // Opcode 5: left minus right, with the long-by-long case handed to RoomCursorHelper.subtract
    // and every other pairing done in double, so 5 minus 1.5 gives 3.5.
    private fun subtract(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            val operand1 = when (typeOf(left)) {
                AttributeType.DOUBLE -> DoubleOperand(left.numberValue)
                AttributeType.LONG -> LongOperand(left.integerValue)
                AttributeType.NULL -> null
                else -> return EvalConstants.ERROR
            }
            val operand2 = when (typeOf(right)) {
                AttributeType.DOUBLE -> DoubleOperand(right.numberValue)
                AttributeType.LONG -> LongOperand(right.integerValue)
                AttributeType.NULL -> null
                else -> return EvalConstants.ERROR
            }

            // The result is operand1 minus operand2, so swapping the two children changes the sign
            // of the result.
            if (operand1 == null || operand2 == null) {
                EvalResult.UNKNOWN
            } else when (operand1) {
                is LongOperand -> when (operand2) {
                    is LongOperand -> ValueFactory.ofLong(RoomCursorHelper.subtract(operand1.value, operand2.value))
                    is DoubleOperand -> ValueFactory.ofDouble(operand1.value.toDouble() - operand2.value)
                    else -> throw ParcelException()
                }
                is DoubleOperand -> when (operand2) {
                    is DoubleOperand -> ValueFactory.ofDouble(operand1.value - operand2.value)
                    is LongOperand -> ValueFactory.ofDouble(operand1.value - operand2.value.toDouble())
                    else -> EvalConstants.ERROR
                }
                else -> throw ParcelException()
            }
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 8. Tests whether the left value appears in the list on the right by comparing it with
    // each element in turn through ValueUtil.equal.
    private fun inList(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            // Only the right side is type-checked; the left value may be of any type, and
            // ValueUtil.equal alone decides membership.
            when (typeOf(right)) {
                AttributeType.LIST -> {
                    val values = right.listValue.valuesList
                    if (left == null) return EvalResult.FOUND
                    // The scan returns FOUND at the first match, so with values [1, 2, 3] and left
                    // 2 it stops after two comparisons, and duplicates later in the list are never
                    // visited.
                    values.forEach {
                        if (ValueUtil.equal(left, it)) {
                            return EvalResult.FOUND
                        }
                    }
                    // Reached only when no element matched, which includes an empty list.
                    EvalResult.NOT_FOUND
                }
                // A NULL right side gives UNKNOWN; any other non-list type gives ERROR.
                AttributeType.NULL -> EvalResult.UNKNOWN
                else -> EvalConstants.ERROR
            }
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 11. Ordering comes from Comparison.compare, and the result is true only for
    // LESS_THAN; a compare that throws becomes ERROR.
    private fun lessThan(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            // Unlike the arithmetic paths, NULL operands are not turned into UNKNOWN here;
            // whatever Comparison.compare returns for them decides the boolean.
            ValueFactory.ofBoolean(Comparison.compare(left, right) == ComparisonResult.LESS_THAN)
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 12. True when compare reports EQUAL or GREATER_THAN, so 3 >= 3 and 4 >= 3 are true
    // while 2 >= 3 is false.
    private fun greaterOrEqual(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            // Storing the result once lets both tests check the same comparison instead of calling
            // compare twice.
            val cmp = Comparison.compare(left, right)
            ValueFactory.ofBoolean(
                    cmp == ComparisonResult.EQUAL || cmp == ComparisonResult.GREATER_THAN
            )
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 13. True only for GREATER_THAN; EQUAL gives false, so 3 > 3 is false.
    private fun greaterThan(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            ValueFactory.ofBoolean(
                    Comparison.compare(left, right) == ComparisonResult.GREATER_THAN
            )
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 14, the mirror of greaterOrEqual: true for LESS_THAN or EQUAL and false for any other
    // comparison result.
    private fun lessOrEqual(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            // A single compare call feeds both tests, so 3 <= 3 is true through EQUAL and 2 <= 3
            // through LESS_THAN.
            val cmp = Comparison.compare(left, right)
            ValueFactory.ofBoolean(
                    cmp == ComparisonResult.LESS_THAN || cmp == ComparisonResult.EQUAL
            )
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 15. Reads a named field from a struct on the left, using the right value as the field
    // name.
    private fun lookupMapField(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        return try {
            val left = leftResult.value()
            val right = rightResult.value()
            // A null left, a value without a struct, or one that ValueUtil.isSpecial flags all
            // leave fieldMap null, which the lookup below treats like a missing field rather than
            // an error.
            val fieldMap = if (left != null && left.hasStructValue() && !ValueUtil.isSpecial(left)) left.structValue.fieldsMap else null
            // The field name must be a STRING; any other right type, NULL included, gives ERROR
            // even when the left struct is valid.
            when (typeOf(right)) {
                AttributeType.STRING -> {
                    val field = fieldMap?.get(right.stringValue)
                    // A missing key yields EmptyValue.VALUE, not UNKNOWN or ERROR; a found field
                    // is wrapped in Origin before it is returned.
                    if (field == null) EmptyValue.VALUE else Origin(field)
                }
                else -> EvalConstants.ERROR
            }
        } catch (e: Exception) {
            EvalConstants.ERROR
        }
    }

    // Opcode 16, sharing its checks with opcodes 17 to 19 and the default branch: both sides must
    // be STRING or NULL, any other type gives ERROR, and a NULL on either side gives UNKNOWN
    // before FunctionTable is called.
    private fun applySecondStringOperator(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        val left = leftResult.value()
        val right = rightResult.value()

        // This path has no try block, so an exception from value() or from the FunctionTable call
        // reaches the caller instead of becoming ERROR.
        val operand1 = when (typeOf(left)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> leftResult.value()
            else -> return EvalConstants.ERROR
        }

        val operand2 = when (typeOf(right)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> rightResult.value()
            else -> return EvalConstants.ERROR
        }

        // FunctionTable receives the raw string contents, left first, and its EvalResult is
        // returned unchanged.
        return if (operand1 == null || operand2 == null) EvalResult.UNKNOWN else {
            FunctionTable.secondStringOperator(operand1.stringValue, operand2.stringValue)
        }
    }

    // Opcode 17: the same type and NULL checks as applySecondStringOperator, handing the two
    // strings to FunctionTable.fifthStringOperator.
    private fun applyFifthStringOperator(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        val left = leftResult.value()
        val right = rightResult.value()

        val operand1 = when (typeOf(left)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> leftResult.value()
            else -> return EvalConstants.ERROR
        }

        val operand2 = when (typeOf(right)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> rightResult.value()
            else -> return EvalConstants.ERROR
        }

        return if (operand1 == null || operand2 == null) EvalResult.UNKNOWN else {
            FunctionTable.fifthStringOperator(operand1.stringValue, operand2.stringValue)
        }
    }

    // Opcode 18: the same checks, handing the two strings to FunctionTable.thirdStringOperator.
    private fun applyThirdStringOperator(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        val left = leftResult.value()
        val right = rightResult.value()

        val operand1 = when (typeOf(left)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> leftResult.value()
            else -> return EvalConstants.ERROR
        }

        val operand2 = when (typeOf(right)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> rightResult.value()
            else -> return EvalConstants.ERROR
        }

        return if (operand1 == null || operand2 == null) EvalResult.UNKNOWN else {
            FunctionTable.thirdStringOperator(operand1.stringValue, operand2.stringValue)
        }
    }

    // Opcode 19: the same checks, handing the two strings to FunctionTable.fourthStringOperator.
    private fun applyFourthStringOperator(input: EvalInput): EvalResult {
        val leftResult = left(input)
        if (leftResult.isError) return EvalConstants.ERROR
        val rightResult = right(input)
        if (rightResult.isError) return EvalConstants.ERROR

        val left = leftResult.value()
        val right = rightResult.value()

        val operand1 = when (typeOf(left)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> leftResult.value()
            else -> return EvalConstants.ERROR
        }

        val operand2 = when (typeOf(right)) {
            AttributeType.NULL -> null
            AttributeType.STRING -> rightResult.value()
            else -> return EvalConstants.ERROR
        }

        return if (operand1 == null || operand2 == null) EvalResult.UNKNOWN else {
            FunctionTable.fourthStringOperator(operand1.stringValue, operand2.stringValue)
        }
    }

    // Maps the opcode fixed at construction to its operation: 0 power, 1 add, 2 divide, 3
    // remainder, 4 multiply, 5 subtract, 6 to 8 list membership, 9 and 10 equality, 11 to 14
    // ordering, 15 field lookup, 16 to 19 string functions, and every other value the first string
    // function. Renumbering a branch changes the meaning of every expression built with that code.
    override fun invoke(input: EvalInput): EvalResult {
        return when (opCode) {
            // Power. Unlike the other arithmetic opcodes, this one widens every pairing to double,
            // so 2 to the 10 with two long operands gives 1024.0 rather than a long.
            0 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR

                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    val operand1 = when (typeOf(left)) {
                        AttributeType.DOUBLE -> DoubleOperand(left.numberValue)
                        AttributeType.LONG -> LongOperand(left.integerValue)
                        AttributeType.NULL -> null
                        else -> return EvalConstants.ERROR
                    }
                    val operand2 = when (typeOf(right)) {
                        AttributeType.DOUBLE -> DoubleOperand(right.numberValue)
                        AttributeType.LONG -> LongOperand(right.integerValue)
                        AttributeType.NULL -> null
                        else -> return EvalConstants.ERROR
                    }

                    // Special cases are resolved here before falling back to pow
                    if (operand1 == null || operand2 == null) {
                        EvalResult.UNKNOWN
                    } else when (operand1) {
                        is LongOperand -> when (operand2) {
                            is LongOperand -> {
                                // Both longs are converted to double up front; longs beyond the
                                // exact range of a double lose precision here, so pow can see a
                                // value slightly different from the stored one.
                                val d1 = operand1.value.toDouble()
                                val d2 = operand2.value.toDouble()
                                // For two longs this returns 1.0 whenever the exponent is 0 or the
                                // base is 1, so 7 to the 0 and 1 to the 50 both give 1.0 without
                                // calling pow.
                                if (d2 == 0.0 || d1 == 1.0 || (d1 == -1.0 && d2.isInfinite())) {
                                    ValueFactory.ofDouble(1.0)
                                } else if (d2.isNaN() || d1.isNaN()) {
                                    ValueFactory.ofDouble(Double.NaN)
                                } else if ((d1 < 0 && d1.isFinite() && !DoubleUtils.isNormal(d2)) ||
                                        ((d1 == 0.0 || d1 == -0.0) && d2 < 0)
                                ) {
                                    // A zero base with a negative exponent, such as 0 to the -2,
                                    // gives ERROR here instead of the infinity pow would return; a
                                    // negative finite base also gives ERROR when
                                    // DoubleUtils.isNormal rejects the exponent.
                                    EvalConstants.ERROR
                                } else {
                                    // Only inputs that passed every test above reach pow, so 3 to
                                    // the 2 gives 9.0 and 2 to the -1 gives 0.5.
                                    ValueFactory.ofDouble(d1.pow(d2))
                                }
                            }
                            is DoubleOperand -> {
                                // Long base with a double exponent follows the same rules, so 4 to
                                // the 0.5 passes every test and gives 2.0.
                                val d1 = operand1.value.toDouble()
                                val d2 = operand2.value
                                if (d2 == 0.0 || d1 == 1.0 || (d1 == -1.0 && d2.isInfinite())) {
                                    ValueFactory.ofDouble(1.0)
                                } else if (d2.isNaN() || d1.isNaN()) {
                                    ValueFactory.ofDouble(Double.NaN)
                                } else if ((d1 < 0 && d1.isFinite() && !DoubleUtils.isNormal(d2)) ||
                                        ((d1 == 0.0 || d1 == -0.0) && d2 < 0)
                                ) {
                                    EvalConstants.ERROR
                                } else {
                                    ValueFactory.ofDouble(d1.pow(d2))
                                }
                            }
                            else -> throw ParcelException()
                        }
                        is DoubleOperand -> when (operand2) {
                            is DoubleOperand -> {
                                // With two doubles, NaN can appear on either side, and the order
                                // of tests matters: NaN to the 0 and 1.0 to the NaN both return
                                // 1.0 from the first test, while 2.0 to the NaN falls through to
                                // the NaN test and returns NaN.
                                val d1 = operand1.value
                                val d2 = operand2.value
                                if (d2 == 0.0 || d1 == 1.0 || (d1 == -1.0 && d2.isInfinite())) {
                                    ValueFactory.ofDouble(1.0)
                                } else if (d2.isNaN() || d1.isNaN()) {
                                    ValueFactory.ofDouble(Double.NaN)
                                } else if ((d1 < 0 && d1.isFinite() && !DoubleUtils.isNormal(d2)) ||
                                        ((d1 == 0.0 || d1 == -0.0) && d2 < 0)
                                ) {
                                    EvalConstants.ERROR
                                } else {
                                    ValueFactory.ofDouble(d1.pow(d2))
                                }
                            }
                            is LongOperand -> {
                                // Double base with a long exponent; the exponent is widened, so
                                // 2.5 to the 2 gives 6.25.
                                val d1 = operand1.value
                                val d2 = operand2.value.toDouble()
                                if (d2 == 0.0 || d1 == 1.0 || (d1 == -1.0 && d2.isInfinite())) {
                                    ValueFactory.ofDouble(1.0)
                                } else if (d2.isNaN() || d1.isNaN()) {
                                    ValueFactory.ofDouble(Double.NaN)
                                } else if ((d1 < 0 && d1.isFinite() && !DoubleUtils.isNormal(d2)) ||
                                        ((d1 == 0.0 || d1 == -0.0) && d2 < 0)
                                ) {
                                    EvalConstants.ERROR
                                } else {
                                    ValueFactory.ofDouble(d1.pow(d2))
                                }
                            }
                            else -> EvalConstants.ERROR
                        }
                        else -> throw ParcelException()
                    }
                } catch (e: Exception) {
                    // Any exception thrown while extracting operands or computing the power
                    // becomes ERROR.
                    EvalConstants.ERROR
                }
            }
            // Addition. Two longs go through RoomCursorHelper.add and stay a long; any double
            // makes the sum a double, so 1 plus 0.5 gives 1.5.
            1 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR

                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    val operand1 = when (typeOf(left)) {
                        AttributeType.DOUBLE -> DoubleOperand(left.numberValue)
                        AttributeType.LONG -> LongOperand(left.integerValue)
                        AttributeType.NULL -> null
                        else -> return EvalConstants.ERROR
                    }
                    val operand2 = when (typeOf(right)) {
                        AttributeType.DOUBLE -> DoubleOperand(right.numberValue)
                        AttributeType.LONG -> LongOperand(right.integerValue)
                        AttributeType.NULL -> null
                        else -> return EvalConstants.ERROR
                    }

                    // NULL on either side short-circuits to UNKNOWN before any addition is
                    // attempted.
                    if (operand1 == null || operand2 == null) {
                        EvalResult.UNKNOWN
                    } else when (operand1) {
                        is LongOperand -> when (operand2) {
                            is LongOperand -> ValueFactory.ofLong(RoomCursorHelper.add(operand1.value, operand2.value))
                            is DoubleOperand -> ValueFactory.ofDouble(operand1.value.toDouble() + operand2.value)
                            else -> throw ParcelException()
                        }
                        is DoubleOperand -> when (operand2) {
                            is DoubleOperand -> ValueFactory.ofDouble(operand1.value + operand2.value)
                            is LongOperand -> ValueFactory.ofDouble(operand1.value + operand2.value.toDouble())
                            else -> EvalConstants.ERROR
                        }
                        else -> throw ParcelException()
                    }
                } catch (e: Exception) {
                    EvalConstants.ERROR
                }
            }
            // Division. Two longs use integer division that truncates toward zero, so 7 / 2 gives
            // 3 and -7 / 2 gives -3; a long divisor of 0 throws ArithmeticException, which the
            // catch turns into ERROR.
            2 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR

                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    val operand1 = when (typeOf(left)) {
                        AttributeType.DOUBLE -> DoubleOperand(left.numberValue)
                        AttributeType.LONG -> LongOperand(left.integerValue)
                        AttributeType.NULL -> null
                        else -> return EvalConstants.ERROR
                    }
                    val operand2 = when (typeOf(right)) {
                        AttributeType.DOUBLE -> DoubleOperand(right.numberValue)
                        AttributeType.LONG -> LongOperand(right.integerValue)
                        AttributeType.NULL -> null
                        else -> return EvalConstants.ERROR
                    }

                    // A divisor of -1 goes through Math.negateExact, which throws for
                    // Long.MIN_VALUE, so that one overflowing quotient becomes ERROR instead of
                    // wrapping back to Long.MIN_VALUE; double pairings use floating division,
                    // where 1 / 0.0 gives Infinity rather than ERROR.
                    if (operand1 == null || operand2 == null) {
                        EvalResult.UNKNOWN
                    } else when (operand1) {
                        is LongOperand -> when (operand2) {
                            is LongOperand -> ValueFactory.ofLong(if (operand2.value == -1L) Math.negateExact(operand1.value) else operand1.value / operand2.value)
                            is DoubleOperand -> ValueFactory.ofDouble(operand1.value.toDouble() / operand2.value)
                            else -> throw ParcelException()
                        }
                        is DoubleOperand -> when (operand2) {
                            is DoubleOperand -> ValueFactory.ofDouble(operand1.value / operand2.value)
                            is LongOperand -> ValueFactory.ofDouble(operand1.value / operand2.value.toDouble())
                            else -> EvalConstants.ERROR
                        }
                        else -> throw ParcelException()
                    }
                } catch (e: Exception) {
                    // Collects the ArithmeticException from a zero or overflowing long division
                    // together with any other exception raised above.
                    EvalConstants.ERROR
                }
            }
            // Remainder, multiplication and subtraction live in private methods that repeat the
            // pattern of the add and divide branches.
            3 -> remainder(input)
            4 -> multiply(input)
            5 -> subtract(input)
            // Opcode 6: the list is on the left and the candidate on the right, the reverse of
            // opcode 7, and membership is decided by ListFunctions.contains.
            6 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR
                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    when (typeOf(left)) {
                        AttributeType.LIST -> {
                            // The left side must be a LIST; its elements go to
                            // ListFunctions.contains, whose result is returned as is.
                            val values = left.listValue.valuesList
                            if (right == null) EvalResult.FOUND else ListFunctions.contains(right, values)
                        }
                        // A NULL left gives UNKNOWN and any other non-list left gives ERROR,
                        // whatever the right side holds.
                        AttributeType.NULL -> {
                            EvalResult.UNKNOWN
                        }
                        else -> EvalConstants.ERROR
                    }
                } catch (e: Exception) {
                    EvalConstants.ERROR
                }
            }
            // Opcode 7: the right side must be a LIST and the left value is the candidate; it
            // differs from opcode 8 by using ListFunctions.contains instead of the equality scan
            // in inList.
            7 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR
                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    when (typeOf(right)) {
                        AttributeType.LIST -> {
                            val values = right.listValue.valuesList
                            if (left == null) EvalResult.FOUND else ListFunctions.contains(left, values)
                        }
                        // As with opcode 6, only the list side decides UNKNOWN; a NULL candidate
                        // on the left does not.
                        AttributeType.NULL -> {
                            EvalResult.UNKNOWN
                        }
                        else -> EvalConstants.ERROR
                    }
                } catch (e: Exception) {
                    EvalConstants.ERROR
                }
            }
            // Opcode 8 checks the same shape as opcode 7 but scans with ValueUtil.equal inside
            // inList.
            8 -> inList(input)
            // Opcode 9: equality through ValueUtil.equal, wrapped as a boolean; no type check is
            // made, so values of different types reach equal unchanged and NULL operands do not
            // produce UNKNOWN.
            9 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR

                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    ValueFactory.ofBoolean(ValueUtil.equal(left, right))
                } catch (e: Exception) {
                    EvalConstants.ERROR
                }
            }
            // Opcode 10, the negation of opcode 9, so for any pair on which equal returns normally
            // exactly one of the two is true.
            10 -> {
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR

                return try {
                    val left = leftResult.value()
                    val right = rightResult.value()
                    // If ValueUtil.equal throws, the catch returns ERROR rather than a negated
                    // value.
                    ValueFactory.ofBoolean(!ValueUtil.equal(left, right))
                } catch (e: Exception) {
                    EvalConstants.ERROR
                }
            }
            // Opcodes 11 to 14 all rest on Comparison.compare and differ only in which
            // ComparisonResult values count as true.
            11 -> lessThan(input)
            12 -> greaterOrEqual(input)
            13 -> greaterThan(input)
            14 -> lessOrEqual(input)
            // Opcode 15 gives EmptyValue.VALUE for a missing field rather than UNKNOWN.
            15 -> lookupMapField(input)
            // Opcodes 16 to 19 map to the second, fifth, third and fourth FunctionTable string
            // operators in that order, not in numeric order.
            16 -> applySecondStringOperator(input)
            17 -> applyFifthStringOperator(input)
            18 -> applyThirdStringOperator(input)
            19 -> applyFourthStringOperator(input)
            else -> {
                // Default branch: any opcode not listed above, including values over 19 or below
                // 0, uses firstStringOperator with the same STRING-or-NULL rules as the private
                // string methods.
                val leftResult = left(input)
                if (leftResult.isError) return EvalConstants.ERROR
                val rightResult = right(input)
                if (rightResult.isError) return EvalConstants.ERROR

                val left = leftResult.value()
                val right = rightResult.value()

                val operand1 = when (typeOf(left)) {
                    AttributeType.NULL -> null
                    AttributeType.STRING -> leftResult.value()
                    else -> return EvalConstants.ERROR
                }

                val operand2 = when (typeOf(right)) {
                    AttributeType.NULL -> null
                    AttributeType.STRING -> rightResult.value()
                    else -> return EvalConstants.ERROR
                }

                // No try wraps this call, so an exception from FunctionTable.firstStringOperator
                // propagates out of invoke.
                return if (operand1 == null || operand2 == null) EvalResult.UNKNOWN else {
                    FunctionTable.firstStringOperator(operand1.stringValue, operand2.stringValue)
                }
            }
        }
    }
}
