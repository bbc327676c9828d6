/*
 * Decides whether conditions hold by comparing a stored track variable against a value carried in
 * the condition. Each condition needs a type beginning with "variable: ", a variable name, and a
 * sessionId set on the instance beforehand. The variable is looked up by that name and the
 * session's track, and its instance supplies the value that the condition's relationship compares.
 * Any missing piece makes the condition false rather than raising an error. The OR and AND helpers
 * run these checks in list order and stop at the first result that settles the answer.
 */
package life.ongo.android.app.utils

import life.ongo.android.app.models.api.session.OGCondition
import life.ongo.android.app.repositories.OGTrackVariableRepository
import uj.a_2

class OGConditionUtil(private val trackVariableRepository: OGTrackVariableRepository) {

    /**
     * Used as the track id in variable lookups; while it is null, every condition evaluates to
     * false.
     */
    var sessionId: String? = null

    companion object {}

    /**
     * Each guard below returns false early, so result changes only when a known variable type
     * finds all of its comparison inputs.
     */
    suspend fun evaluateCondition(condition: OGCondition) : Boolean {
        var result = false

        val type = condition.type
        type ?: return false

        // The prefix includes the trailing space, so a type of "variable:x" fails this check.
        if(!type.startsWith("variable: ")) return false

        val variableName = condition.getVariableName()
        variableName ?: return false

        val trackId = sessionId ?: return false

        val variable = trackVariableRepository.withNameAndTrack(variableName, trackId)
        variable ?: return false

        val instance = trackVariableRepository.instanceForVariable(variable.objectId)
        instance ?: return false

        when(variable.type) {
            "number" -> {
                val instanceValue = instance.numberValue
                // The condition stores its operand as text, for example "5" parses to 5.0, while
                // text such as "abc" parses to null, which leaves the result false.
                val conditionValue = condition.stringValue?.toDoubleOrNull()
                val relationship = condition.relationship

                if(instanceValue != null && conditionValue != null && relationship != null) {
                    result = when(relationship) {
                        "==" -> instanceValue == conditionValue
                        "!=" -> instanceValue != conditionValue
                        ">=" -> instanceValue >= conditionValue
                        "<=" -> instanceValue <= conditionValue
                        ">" -> instanceValue > conditionValue
                        "<" -> instanceValue < conditionValue
                        else -> false
                    }
                }
            }
            "string" -> {
                val instanceValue = instance.stringValue
                val conditionValue = condition.stringValue
                val relationship = condition.relationship

                // Only equality and inequality apply to strings; any other relationship, including
                // null, gives false.
                if(instanceValue != null && conditionValue != null) {
                    result = when(relationship) {
                        "==" -> instanceValue == conditionValue
                        "!=" -> instanceValue != conditionValue
                        else -> false
                    }
                }
            }
            "date" -> {
                a_2.b("Implementation not defined!")
            }
            "boolean" -> {
                val instanceValue = instance.booleanValue
                // Text equal to "true" in any letter case gives true; any other text gives false,
                // and a null stringValue stays null.
                val conditionValue = condition.stringValue?.toBoolean()
                val relationship = condition.relationship

                if(instanceValue != null) {
                    result = when(relationship) {
                        "==" -> instanceValue == conditionValue
                        "!=" -> instanceValue != conditionValue
                        else -> false
                    }
                }
            }
            else -> {}
        }

        return result
    }

    /**
     * Stops at the first condition that holds, so later conditions are not evaluated; an empty
     * list gives false.
     */
    suspend fun evaluateConditionsWithOr(conditions: List<OGCondition>)
            : Boolean {

        conditions.forEach {
            if(evaluateCondition(it)) {
                return true
            }
        }

        return false
    }

    /**
     * Stops at the first condition that fails; an empty list gives true.
     */
    suspend fun evaluateConditionsWithAnd(conditions: List<OGCondition>)
            : Boolean {

        conditions.forEach {
            if(!evaluateCondition(it)) {
                return false
            }
        }

        return true
    }
}
