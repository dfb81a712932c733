/*
 * Persists one vehicle dashboard record in a Realm table named class_DashboardVeiculoMobile with
 * 25 columns: an integer primary key id, eighteen nullable text columns and six non-nullable
 * numeric summaries. initTable creates that table. validateTable checks an existing one and
 * returns a DashboardVeiculoMobileColumnInfo whose column indexes the proxy's accessors use to
 * read and write its row. Managed objects enter the table by three routes: a JSONObject with
 * optional update by id, a streamed JsonReader that always inserts, or a plain object passed
 * through copyOrUpdate, copy and update. createDetachedCopy goes the other way, filling a plain
 * object from a managed one, while toString, hashCode and equals read the bound row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;

/**
 * Each instance stands for one table row. The factories below build it with a column-index holder,
 * then assign its realm and row before returning it, and every overridden accessor goes through
 * those two fields. A proxy built through the constructor alone has no row assigned by this class,
 * so the factories must finish that binding before any getter or setter is used.
 */
public class DashboardVeiculoMobileRealmProxy extends org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile
    implements RealmObjectProxy {

    /**
     * Holds the position of each of the 25 columns in the table this class was checked against.
     * Positions are resolved once, by field name, so the accessors do not depend on the order in
     * which columns were added; validateTable likewise checks columns by name.
     */
    static final class DashboardVeiculoMobileColumnInfo extends ColumnInfo {

        /**
         * One index per persisted field, declared in the same order as FIELD_NAMES and the
         * addColumn calls in initTable. The values are whatever positions the table reports, so
         * code should read them through these fields rather than assume a number.
         */
        public final long idIndex;
        public final long tempoTotalLigadoIndex;
        public final long qtdadeViagensEstacionamentoIndex;
        public final long qtdadeOnlineOfflineIndex;
        public final long tempoTiposViasIndex;
        public final long qtdadeTop20EventosIndex;
        public final long tempoTop20EnderecosComMotorOciosoIndex;
        public final long tempoTop20EnderecosComIgnicaoOffIndex;
        public final long tempoTop20CercasDentroIndex;
        public final long minutosMotoristasVinculadosIndex;
        public final long kmPorDiaIndex;
        public final long velPorDiaIndex;
        public final long temposIgnicaoPorDiaIndex;
        public final long bloqueadoPorDiaIndex;
        public final long viagensEstacionamentoPorDiaIndex;
        public final long onlineOfflinePorDiaIndex;
        public final long temposViasPorDiaIndex;
        public final long qtdadeEventosEspeciaisPorDiaIndex;
        public final long qtdadeInfracoesPorDiaIndex;
        public final long tempoLigadoResumoIndex;
        public final long tempoMotorOciosoResumoIndex;
        public final long tempoDesligaResumoIndex;
        public final long distanciaPercorridaResumoIndex;
        public final long velocidadeMaximaResumoIndex;
        public final long velocidadeMediaResumoIndex;

        /**
         * Resolves every column index from the table by the fixed class name
         * DashboardVeiculoMobile and the field name. Each result is kept in its final field for
         * direct use by the accessors and is also put under the field name into a map given to the
         * base class, so typed access and lookup by name yield the same number. path is passed
         * through to each lookup together with the table.
         */
        DashboardVeiculoMobileColumnInfo(String path, Table table) {
            // Sized for the 25 distinct field names put below; each name is put once, so no entry
            // is overwritten.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(25);
            this.idIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "id");
            indicesMap.put("id", this.idIndex);

            // Text-valued fields start here; their indexes run through qtdadeInfracoesPorDiaIndex.
            this.tempoTotalLigadoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoTotalLigado");
            indicesMap.put("tempoTotalLigado", this.tempoTotalLigadoIndex);

            this.qtdadeViagensEstacionamentoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "qtdadeViagensEstacionamento");
            indicesMap.put("qtdadeViagensEstacionamento", this.qtdadeViagensEstacionamentoIndex);

            this.qtdadeOnlineOfflineIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "qtdadeOnlineOffline");
            indicesMap.put("qtdadeOnlineOffline", this.qtdadeOnlineOfflineIndex);

            this.tempoTiposViasIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoTiposVias");
            indicesMap.put("tempoTiposVias", this.tempoTiposViasIndex);

            this.qtdadeTop20EventosIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "qtdadeTop20Eventos");
            indicesMap.put("qtdadeTop20Eventos", this.qtdadeTop20EventosIndex);

            this.tempoTop20EnderecosComMotorOciosoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoTop20EnderecosComMotorOcioso");
            indicesMap.put("tempoTop20EnderecosComMotorOcioso", this.tempoTop20EnderecosComMotorOciosoIndex);

            this.tempoTop20EnderecosComIgnicaoOffIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoTop20EnderecosComIgnicaoOff");
            indicesMap.put("tempoTop20EnderecosComIgnicaoOff", this.tempoTop20EnderecosComIgnicaoOffIndex);

            this.tempoTop20CercasDentroIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoTop20CercasDentro");
            indicesMap.put("tempoTop20CercasDentro", this.tempoTop20CercasDentroIndex);

            this.minutosMotoristasVinculadosIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "minutosMotoristasVinculados");
            indicesMap.put("minutosMotoristasVinculados", this.minutosMotoristasVinculadosIndex);

            this.kmPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "kmPorDia");
            indicesMap.put("kmPorDia", this.kmPorDiaIndex);

            this.velPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "velPorDia");
            indicesMap.put("velPorDia", this.velPorDiaIndex);

            this.temposIgnicaoPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "temposIgnicaoPorDia");
            indicesMap.put("temposIgnicaoPorDia", this.temposIgnicaoPorDiaIndex);

            this.bloqueadoPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "bloqueadoPorDia");
            indicesMap.put("bloqueadoPorDia", this.bloqueadoPorDiaIndex);

            this.viagensEstacionamentoPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "viagensEstacionamentoPorDia");
            indicesMap.put("viagensEstacionamentoPorDia", this.viagensEstacionamentoPorDiaIndex);

            this.onlineOfflinePorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "onlineOfflinePorDia");
            indicesMap.put("onlineOfflinePorDia", this.onlineOfflinePorDiaIndex);

            this.temposViasPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "temposViasPorDia");
            indicesMap.put("temposViasPorDia", this.temposViasPorDiaIndex);

            this.qtdadeEventosEspeciaisPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "qtdadeEventosEspeciaisPorDia");
            indicesMap.put("qtdadeEventosEspeciaisPorDia", this.qtdadeEventosEspeciaisPorDiaIndex);

            this.qtdadeInfracoesPorDiaIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "qtdadeInfracoesPorDia");
            indicesMap.put("qtdadeInfracoesPorDia", this.qtdadeInfracoesPorDiaIndex);

            // The six summary indexes, for the non-nullable long and double columns, start here.
            this.tempoLigadoResumoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoLigadoResumo");
            indicesMap.put("tempoLigadoResumo", this.tempoLigadoResumoIndex);

            this.tempoMotorOciosoResumoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoMotorOciosoResumo");
            indicesMap.put("tempoMotorOciosoResumo", this.tempoMotorOciosoResumoIndex);

            this.tempoDesligaResumoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "tempoDesligaResumo");
            indicesMap.put("tempoDesligaResumo", this.tempoDesligaResumoIndex);

            this.distanciaPercorridaResumoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "distanciaPercorridaResumo");
            indicesMap.put("distanciaPercorridaResumo", this.distanciaPercorridaResumoIndex);

            this.velocidadeMaximaResumoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "velocidadeMaximaResumo");
            indicesMap.put("velocidadeMaximaResumo", this.velocidadeMaximaResumoIndex);

            this.velocidadeMediaResumoIndex = getValidColumnIndex(path, table, "DashboardVeiculoMobile", "velocidadeMediaResumo");
            indicesMap.put("velocidadeMediaResumo", this.velocidadeMediaResumoIndex);

            // Runs after all 25 puts so the base class receives the complete map; adding a
            // persisted field means adding both a final field assignment and a put above this
            // call.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once by the constructor; every getter and setter takes its column position from here.
     */
    private final DashboardVeiculoMobileColumnInfo columnInfo;
    /**
     * Field names in column order, wrapped as unmodifiable in the static block so getFieldNames
     * can hand out one list that callers cannot change; an add or remove on it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        // Names are listed in the same order as the addColumn calls in initTable and the fields of
        // the column-index holder.
        fieldNames.add("id");
        fieldNames.add("tempoTotalLigado");
        fieldNames.add("qtdadeViagensEstacionamento");
        fieldNames.add("qtdadeOnlineOffline");
        fieldNames.add("tempoTiposVias");
        fieldNames.add("qtdadeTop20Eventos");
        fieldNames.add("tempoTop20EnderecosComMotorOcioso");
        fieldNames.add("tempoTop20EnderecosComIgnicaoOff");
        fieldNames.add("tempoTop20CercasDentro");
        fieldNames.add("minutosMotoristasVinculados");
        fieldNames.add("kmPorDia");
        fieldNames.add("velPorDia");
        fieldNames.add("temposIgnicaoPorDia");
        fieldNames.add("bloqueadoPorDia");
        fieldNames.add("viagensEstacionamentoPorDia");
        fieldNames.add("onlineOfflinePorDia");
        fieldNames.add("temposViasPorDia");
        fieldNames.add("qtdadeEventosEspeciaisPorDia");
        fieldNames.add("qtdadeInfracoesPorDia");
        fieldNames.add("tempoLigadoResumo");
        fieldNames.add("tempoMotorOciosoResumo");
        fieldNames.add("tempoDesligaResumo");
        fieldNames.add("distanciaPercorridaResumo");
        fieldNames.add("velocidadeMaximaResumo");
        fieldNames.add("velocidadeMediaResumo");
        // The wrap happens only after all 25 adds, so the list is complete before any caller can
        // see it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts the base ColumnInfo down to DashboardVeiculoMobileColumnInfo; passing the holder of
     * another class fails here with ClassCastException rather than at the first accessor call.
     */
    DashboardVeiculoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DashboardVeiculoMobileColumnInfo) columnInfo;
    }


    /**
     * Reads the primary key from the row using the index held by columnInfo, so the result is the
     * stored value at call time, not a copy held by the proxy.
     */
    @Override
    public long getId() {
        // Called first in every getter and setter of this class, before the row is touched.
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the key column directly. The JSONObject and copy paths call this with the same id the
     * row was found or created with, so there the stored key keeps its value.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * Returns the stored text, or null when the column holds null; these text columns are created
     * nullable in initTable, and validateTable rejects a file where they are not.
     */
    @Override
    public String getTempoTotalLigado() {
        realm.checkIfValid();
        return row.getString(columnInfo.tempoTotalLigadoIndex);
    }

    /**
     * A null argument is stored with setNull and a non-null one with setString, so callers clear
     * this column by passing null; the early return keeps the two writes exclusive.
     */
    @Override
    public void setTempoTotalLigado(String value) {
        realm.checkIfValid();
        // null is tested before setString so a null argument never reaches setString.
        if (value == null) {
            row.setNull(columnInfo.tempoTotalLigadoIndex);
            return;
        }
        row.setString(columnInfo.tempoTotalLigadoIndex, value);
    }

    /**
     * This getter and setter, and each remaining text pair down to qtdadeInfracoesPorDia, follow
     * the tempoTotalLigado pattern, differing only in the column index taken from columnInfo.
     */
    @Override
    public String getQtdadeViagensEstacionamento() {
        realm.checkIfValid();
        return row.getString(columnInfo.qtdadeViagensEstacionamentoIndex);
    }

    @Override
    public void setQtdadeViagensEstacionamento(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.qtdadeViagensEstacionamentoIndex);
            return;
        }
        row.setString(columnInfo.qtdadeViagensEstacionamentoIndex, value);
    }

    @Override
    public String getQtdadeOnlineOffline() {
        realm.checkIfValid();
        return row.getString(columnInfo.qtdadeOnlineOfflineIndex);
    }

    @Override
    public void setQtdadeOnlineOffline(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.qtdadeOnlineOfflineIndex);
            return;
        }
        row.setString(columnInfo.qtdadeOnlineOfflineIndex, value);
    }

    @Override
    public String getTempoTiposVias() {
        realm.checkIfValid();
        return row.getString(columnInfo.tempoTiposViasIndex);
    }

    @Override
    public void setTempoTiposVias(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTiposViasIndex);
            return;
        }
        row.setString(columnInfo.tempoTiposViasIndex, value);
    }

    @Override
    public String getQtdadeTop20Eventos() {
        realm.checkIfValid();
        return row.getString(columnInfo.qtdadeTop20EventosIndex);
    }

    @Override
    public void setQtdadeTop20Eventos(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.qtdadeTop20EventosIndex);
            return;
        }
        row.setString(columnInfo.qtdadeTop20EventosIndex, value);
    }

    @Override
    public String getTempoTop20EnderecosComMotorOcioso() {
        realm.checkIfValid();
        return row.getString(columnInfo.tempoTop20EnderecosComMotorOciosoIndex);
    }

    @Override
    public void setTempoTop20EnderecosComMotorOcioso(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTop20EnderecosComMotorOciosoIndex);
            return;
        }
        row.setString(columnInfo.tempoTop20EnderecosComMotorOciosoIndex, value);
    }

    @Override
    public String getTempoTop20EnderecosComIgnicaoOff() {
        realm.checkIfValid();
        return row.getString(columnInfo.tempoTop20EnderecosComIgnicaoOffIndex);
    }

    @Override
    public void setTempoTop20EnderecosComIgnicaoOff(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTop20EnderecosComIgnicaoOffIndex);
            return;
        }
        row.setString(columnInfo.tempoTop20EnderecosComIgnicaoOffIndex, value);
    }

    @Override
    public String getTempoTop20CercasDentro() {
        realm.checkIfValid();
        return row.getString(columnInfo.tempoTop20CercasDentroIndex);
    }

    @Override
    public void setTempoTop20CercasDentro(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTop20CercasDentroIndex);
            return;
        }
        row.setString(columnInfo.tempoTop20CercasDentroIndex, value);
    }

    @Override
    public String getMinutosMotoristasVinculados() {
        realm.checkIfValid();
        return row.getString(columnInfo.minutosMotoristasVinculadosIndex);
    }

    @Override
    public void setMinutosMotoristasVinculados(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.minutosMotoristasVinculadosIndex);
            return;
        }
        row.setString(columnInfo.minutosMotoristasVinculadosIndex, value);
    }

    @Override
    public String getKmPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.kmPorDiaIndex);
    }

    @Override
    public void setKmPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.kmPorDiaIndex);
            return;
        }
        row.setString(columnInfo.kmPorDiaIndex, value);
    }

    @Override
    public String getVelPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.velPorDiaIndex);
    }

    @Override
    public void setVelPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.velPorDiaIndex);
            return;
        }
        row.setString(columnInfo.velPorDiaIndex, value);
    }

    @Override
    public String getTemposIgnicaoPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.temposIgnicaoPorDiaIndex);
    }

    @Override
    public void setTemposIgnicaoPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.temposIgnicaoPorDiaIndex);
            return;
        }
        row.setString(columnInfo.temposIgnicaoPorDiaIndex, value);
    }

    @Override
    public String getBloqueadoPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.bloqueadoPorDiaIndex);
    }

    @Override
    public void setBloqueadoPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.bloqueadoPorDiaIndex);
            return;
        }
        row.setString(columnInfo.bloqueadoPorDiaIndex, value);
    }

    @Override
    public String getViagensEstacionamentoPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.viagensEstacionamentoPorDiaIndex);
    }

    @Override
    public void setViagensEstacionamentoPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.viagensEstacionamentoPorDiaIndex);
            return;
        }
        row.setString(columnInfo.viagensEstacionamentoPorDiaIndex, value);
    }

    @Override
    public String getOnlineOfflinePorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.onlineOfflinePorDiaIndex);
    }

    @Override
    public void setOnlineOfflinePorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.onlineOfflinePorDiaIndex);
            return;
        }
        row.setString(columnInfo.onlineOfflinePorDiaIndex, value);
    }

    @Override
    public String getTemposViasPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.temposViasPorDiaIndex);
    }

    @Override
    public void setTemposViasPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.temposViasPorDiaIndex);
            return;
        }
        row.setString(columnInfo.temposViasPorDiaIndex, value);
    }

    @Override
    public String getQtdadeEventosEspeciaisPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.qtdadeEventosEspeciaisPorDiaIndex);
    }

    @Override
    public void setQtdadeEventosEspeciaisPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.qtdadeEventosEspeciaisPorDiaIndex);
            return;
        }
        row.setString(columnInfo.qtdadeEventosEspeciaisPorDiaIndex, value);
    }

    @Override
    public String getQtdadeInfracoesPorDia() {
        realm.checkIfValid();
        return row.getString(columnInfo.qtdadeInfracoesPorDiaIndex);
    }

    @Override
    public void setQtdadeInfracoesPorDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.qtdadeInfracoesPorDiaIndex);
            return;
        }
        row.setString(columnInfo.qtdadeInfracoesPorDiaIndex, value);
    }

    /**
     * The summary columns are created non-nullable, so their accessors use primitive types with no
     * null branch; a long column is read and written through getLong and setLong.
     */
    @Override
    public long getTempoLigadoResumo() {
        realm.checkIfValid();
        return row.getLong(columnInfo.tempoLigadoResumoIndex);
    }

    /**
     * Any long is stored as given; no range check is made here or in the other summary setters.
     */
    @Override
    public void setTempoLigadoResumo(long value) {
        realm.checkIfValid();
        // Like setId, this writes through setLong with no null handling, since a primitive long
        // cannot be null.
        row.setLong(columnInfo.tempoLigadoResumoIndex, value);
    }

    /**
     * Double columns use getDouble and setDouble; like the long columns they cannot hold null, so
     * a number is returned for every valid row.
     */
    @Override
    public double getTempoMotorOciosoResumo() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.tempoMotorOciosoResumoIndex);
    }

    @Override
    public void setTempoMotorOciosoResumo(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.tempoMotorOciosoResumoIndex, value);
    }

    /**
     * Same long pattern as tempoLigadoResumo, with its own column index.
     */
    @Override
    public long getTempoDesligaResumo() {
        realm.checkIfValid();
        return row.getLong(columnInfo.tempoDesligaResumoIndex);
    }

    @Override
    public void setTempoDesligaResumo(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.tempoDesligaResumoIndex, value);
    }

    /**
     * Same double pattern as tempoMotorOciosoResumo; it repeats for velocidadeMaximaResumo and
     * velocidadeMediaResumo.
     */
    @Override
    public double getDistanciaPercorridaResumo() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.distanciaPercorridaResumoIndex);
    }

    @Override
    public void setDistanciaPercorridaResumo(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.distanciaPercorridaResumoIndex, value);
    }

    @Override
    public double getVelocidadeMaximaResumo() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.velocidadeMaximaResumoIndex);
    }

    @Override
    public void setVelocidadeMaximaResumo(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.velocidadeMaximaResumoIndex, value);
    }

    @Override
    public double getVelocidadeMediaResumo() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.velocidadeMediaResumoIndex);
    }

    @Override
    public void setVelocidadeMediaResumo(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.velocidadeMediaResumoIndex, value);
    }

    /**
     * Creates the table when the transaction has none by that name, adding columns in FIELD_NAMES
     * order with the nullability validateTable later insists on. When the table already exists it
     * is returned as found, and checking its shape is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DashboardVeiculoMobile")) {
            Table table = transaction.getTable("class_DashboardVeiculoMobile");
            // The last argument is nullability: id is added non-nullable to match its primitive
            // long accessors.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // Text columns are added nullable (true), which is what lets the String setters store
            // null.
            table.addColumn(RealmFieldType.STRING, "tempoTotalLigado", true);
            table.addColumn(RealmFieldType.STRING, "qtdadeViagensEstacionamento", true);
            table.addColumn(RealmFieldType.STRING, "qtdadeOnlineOffline", true);
            table.addColumn(RealmFieldType.STRING, "tempoTiposVias", true);
            table.addColumn(RealmFieldType.STRING, "qtdadeTop20Eventos", true);
            table.addColumn(RealmFieldType.STRING, "tempoTop20EnderecosComMotorOcioso", true);
            table.addColumn(RealmFieldType.STRING, "tempoTop20EnderecosComIgnicaoOff", true);
            table.addColumn(RealmFieldType.STRING, "tempoTop20CercasDentro", true);
            table.addColumn(RealmFieldType.STRING, "minutosMotoristasVinculados", true);
            table.addColumn(RealmFieldType.STRING, "kmPorDia", true);
            table.addColumn(RealmFieldType.STRING, "velPorDia", true);
            table.addColumn(RealmFieldType.STRING, "temposIgnicaoPorDia", true);
            table.addColumn(RealmFieldType.STRING, "bloqueadoPorDia", true);
            table.addColumn(RealmFieldType.STRING, "viagensEstacionamentoPorDia", true);
            table.addColumn(RealmFieldType.STRING, "onlineOfflinePorDia", true);
            table.addColumn(RealmFieldType.STRING, "temposViasPorDia", true);
            table.addColumn(RealmFieldType.STRING, "qtdadeEventosEspeciaisPorDia", true);
            table.addColumn(RealmFieldType.STRING, "qtdadeInfracoesPorDia", true);
            // Summary columns are non-nullable (false) to match their primitive long and double
            // accessors.
            table.addColumn(RealmFieldType.INTEGER, "tempoLigadoResumo", false);
            table.addColumn(RealmFieldType.DOUBLE, "tempoMotorOciosoResumo", false);
            table.addColumn(RealmFieldType.INTEGER, "tempoDesligaResumo", false);
            table.addColumn(RealmFieldType.DOUBLE, "distanciaPercorridaResumo", false);
            table.addColumn(RealmFieldType.DOUBLE, "velocidadeMaximaResumo", false);
            table.addColumn(RealmFieldType.DOUBLE, "velocidadeMediaResumo", false);
            // The search index is added on id before id becomes the primary key; validateTable
            // demands both, so dropping either line would make a freshly created table fail its
            // own validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // No columns are added on this path; an existing table's columns are checked only by
        // validateTable.
        return transaction.getTable("class_DashboardVeiculoMobile");
    }

    /**
     * Checks an existing file against what this class expects. It either throws
     * RealmMigrationNeededException with a message naming the first mismatch, or returns the
     * column-index holder used by the accessors. Checks run in field order, so only the first
     * problem found is reported.
     */
    public static DashboardVeiculoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DashboardVeiculoMobile")) {
            // A missing table fails before any column is read.
            throw new RealmMigrationNeededException(transaction.getPath(), "The DashboardVeiculoMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DashboardVeiculoMobile");
        // The count must be exactly 25, so an extra column fails as well as a missing one; a file
        // with 26 columns reports "expected 25 but was 26".
        if (table.getColumnCount() != 25) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 25 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type for positions 0 through 24; the loop bound holds only
        // because the count check above already guaranteed 25 columns.
        for (long i = 0; i < 25; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The holder is built before the per-field checks, so the index lookups by name happen
        // here and the nullability checks below can use its indexes.
        final DashboardVeiculoMobileColumnInfo columnInfo = new DashboardVeiculoMobileColumnInfo(transaction.getPath(), table);
        // id must exist, be INTEGER, be non-nullable, be the table's primary key and carry a
        // search index, checked in that order.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column fails because getId returns a primitive long.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the primary key's column position with the position of id; a primary key on any
        // other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index is checked on the position of id, looked up again by name rather than
        // taken from the holder.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each text field gets three checks: present, of STRING type, and nullable, the last
        // matching the setNull branch of its setter.
        if (!columnTypes.containsKey("tempoTotalLigado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTotalLigado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Type is compared through the name-to-type map, so column position plays no part in this
        // check.
        if (columnTypes.get("tempoTotalLigado") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTotalLigado' in existing Realm file.");
        }
        // Nullability, unlike type, is asked of the table through the index from the holder.
        if (!table.isColumnNullable(columnInfo.tempoTotalLigadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTotalLigado' is required. Either set @Required to field 'tempoTotalLigado' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The same three checks repeat for each remaining text field in column order.
        if (!columnTypes.containsKey("qtdadeViagensEstacionamento")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qtdadeViagensEstacionamento' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("qtdadeViagensEstacionamento") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qtdadeViagensEstacionamento' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.qtdadeViagensEstacionamentoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'qtdadeViagensEstacionamento' is required. Either set @Required to field 'qtdadeViagensEstacionamento' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("qtdadeOnlineOffline")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qtdadeOnlineOffline' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("qtdadeOnlineOffline") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qtdadeOnlineOffline' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.qtdadeOnlineOfflineIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'qtdadeOnlineOffline' is required. Either set @Required to field 'qtdadeOnlineOffline' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTiposVias")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTiposVias' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTiposVias") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTiposVias' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTiposViasIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTiposVias' is required. Either set @Required to field 'tempoTiposVias' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("qtdadeTop20Eventos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qtdadeTop20Eventos' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("qtdadeTop20Eventos") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qtdadeTop20Eventos' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.qtdadeTop20EventosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'qtdadeTop20Eventos' is required. Either set @Required to field 'qtdadeTop20Eventos' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTop20EnderecosComMotorOcioso")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTop20EnderecosComMotorOcioso' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTop20EnderecosComMotorOcioso") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTop20EnderecosComMotorOcioso' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTop20EnderecosComMotorOciosoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTop20EnderecosComMotorOcioso' is required. Either set @Required to field 'tempoTop20EnderecosComMotorOcioso' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTop20EnderecosComIgnicaoOff")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTop20EnderecosComIgnicaoOff' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTop20EnderecosComIgnicaoOff") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTop20EnderecosComIgnicaoOff' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTop20EnderecosComIgnicaoOffIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTop20EnderecosComIgnicaoOff' is required. Either set @Required to field 'tempoTop20EnderecosComIgnicaoOff' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTop20CercasDentro")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTop20CercasDentro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTop20CercasDentro") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTop20CercasDentro' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTop20CercasDentroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTop20CercasDentro' is required. Either set @Required to field 'tempoTop20CercasDentro' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("minutosMotoristasVinculados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'minutosMotoristasVinculados' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minutosMotoristasVinculados") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'minutosMotoristasVinculados' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.minutosMotoristasVinculadosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'minutosMotoristasVinculados' is required. Either set @Required to field 'minutosMotoristasVinculados' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("kmPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'kmPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kmPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'kmPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kmPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'kmPorDia' is required. Either set @Required to field 'kmPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("velPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'velPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("velPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'velPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.velPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'velPorDia' is required. Either set @Required to field 'velPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("temposIgnicaoPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'temposIgnicaoPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("temposIgnicaoPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'temposIgnicaoPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.temposIgnicaoPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'temposIgnicaoPorDia' is required. Either set @Required to field 'temposIgnicaoPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("bloqueadoPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bloqueadoPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bloqueadoPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bloqueadoPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bloqueadoPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bloqueadoPorDia' is required. Either set @Required to field 'bloqueadoPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("viagensEstacionamentoPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'viagensEstacionamentoPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viagensEstacionamentoPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'viagensEstacionamentoPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.viagensEstacionamentoPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'viagensEstacionamentoPorDia' is required. Either set @Required to field 'viagensEstacionamentoPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("onlineOfflinePorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'onlineOfflinePorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("onlineOfflinePorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'onlineOfflinePorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.onlineOfflinePorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'onlineOfflinePorDia' is required. Either set @Required to field 'onlineOfflinePorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("temposViasPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'temposViasPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("temposViasPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'temposViasPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.temposViasPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'temposViasPorDia' is required. Either set @Required to field 'temposViasPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("qtdadeEventosEspeciaisPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qtdadeEventosEspeciaisPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("qtdadeEventosEspeciaisPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qtdadeEventosEspeciaisPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.qtdadeEventosEspeciaisPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'qtdadeEventosEspeciaisPorDia' is required. Either set @Required to field 'qtdadeEventosEspeciaisPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("qtdadeInfracoesPorDia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qtdadeInfracoesPorDia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("qtdadeInfracoesPorDia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qtdadeInfracoesPorDia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.qtdadeInfracoesPorDiaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'qtdadeInfracoesPorDia' is required. Either set @Required to field 'qtdadeInfracoesPorDia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Summary fields get the mirror check: present, INTEGER for the long accessors or DOUBLE
        // for the double ones, and not nullable, since the primitive getters cannot return null.
        if (!columnTypes.containsKey("tempoLigadoResumo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoLigadoResumo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoLigadoResumo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'tempoLigadoResumo' in existing Realm file.");
        }
        // Here a nullable column is the failing case, the reverse of the text fields.
        if (table.isColumnNullable(columnInfo.tempoLigadoResumoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoLigadoResumo' does support null values in the existing Realm file. Use corresponding boxed type for field 'tempoLigadoResumo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("tempoMotorOciosoResumo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoMotorOciosoResumo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // tempoMotorOciosoResumo is the first DOUBLE field; the same three checks repeat for the
        // remaining summary fields.
        if (columnTypes.get("tempoMotorOciosoResumo") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'tempoMotorOciosoResumo' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tempoMotorOciosoResumoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoMotorOciosoResumo' does support null values in the existing Realm file. Use corresponding boxed type for field 'tempoMotorOciosoResumo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("tempoDesligaResumo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoDesligaResumo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoDesligaResumo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'tempoDesligaResumo' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tempoDesligaResumoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoDesligaResumo' does support null values in the existing Realm file. Use corresponding boxed type for field 'tempoDesligaResumo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("distanciaPercorridaResumo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'distanciaPercorridaResumo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distanciaPercorridaResumo") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'distanciaPercorridaResumo' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.distanciaPercorridaResumoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'distanciaPercorridaResumo' does support null values in the existing Realm file. Use corresponding boxed type for field 'distanciaPercorridaResumo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("velocidadeMaximaResumo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'velocidadeMaximaResumo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("velocidadeMaximaResumo") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'velocidadeMaximaResumo' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.velocidadeMaximaResumoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'velocidadeMaximaResumo' does support null values in the existing Realm file. Use corresponding boxed type for field 'velocidadeMaximaResumo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("velocidadeMediaResumo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'velocidadeMediaResumo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("velocidadeMediaResumo") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'velocidadeMediaResumo' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.velocidadeMediaResumoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'velocidadeMediaResumo' does support null values in the existing Realm file. Use corresponding boxed type for field 'velocidadeMediaResumo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reached only when every field passed all of its checks.
        return columnInfo;
    }

    /**
     * Returns the unmodifiable list built in the static block, the same instance on each call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The class name with the class_ prefix, the same literal used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_DashboardVeiculoMobile";
    }

    /**
     * Fills a managed object from a JSONObject, touching only fields whose keys are present. With
     * update true and a non-null id that already exists, the existing row is reused and
     * overwritten field by field; otherwise a new object is created.
     */
    @SuppressWarnings("cast")
    public static DashboardVeiculoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DashboardVeiculoMobile obj = null;
        // Lookup by primary key happens only when updating; with update false every call takes the
        // create path below.
        if (update) {
            Table table = realm.getTable(DashboardVeiculoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for a JSON null and for an absent key, so a missing
            // id skips the lookup and falls through to creation.
            if (!json.isNull("id")) {
                // findFirstLong searches the primary key column for the id; -1 is treated as no
                // match and leaves obj null.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // Wraps the found row in a new proxy bound to this realm and row, without
                    // creating a row.
                    obj = new io.realm.DashboardVeiculoMobileRealmProxy(realm.schema.getColumnInfo(DashboardVeiculoMobile.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when not updating, when id was absent or null, or when no row had that id.
        if (obj == null) {
            // has and isNull are checked separately here: a present number is passed to
            // createObject as the key value, a present JSON null is passed as null, and a missing
            // key calls createObject without a key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (DashboardVeiculoMobile) realm.createObject(DashboardVeiculoMobile.class, null);
                } else {
                    obj = (DashboardVeiculoMobile) realm.createObject(DashboardVeiculoMobile.class, json.getLong("id"));
                }
            } else {
                obj = (DashboardVeiculoMobile) realm.createObject(DashboardVeiculoMobile.class);
            }
        }
        // id is read again after the object exists: a JSON null throws IllegalArgumentException,
        // and a number is written with setId, which for a row found or created with that id writes
        // the value it already holds.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId(json.getLong("id"));
            }
        }
        // Every field follows this shape: an absent key leaves the stored value as it was, which
        // makes update true a partial update; a JSON null clears a text column; otherwise
        // getString reads the value. For example {"id":7,"kmPorDia":null} with update true and an
        // existing row 7 clears kmPorDia and keeps all other columns.
        if (json.has("tempoTotalLigado")) {
            if (json.isNull("tempoTotalLigado")) {
                obj.setTempoTotalLigado(null);
            } else {
                obj.setTempoTotalLigado(json.getString("tempoTotalLigado"));
            }
        }
        if (json.has("qtdadeViagensEstacionamento")) {
            if (json.isNull("qtdadeViagensEstacionamento")) {
                obj.setQtdadeViagensEstacionamento(null);
            } else {
                obj.setQtdadeViagensEstacionamento(json.getString("qtdadeViagensEstacionamento"));
            }
        }
        if (json.has("qtdadeOnlineOffline")) {
            if (json.isNull("qtdadeOnlineOffline")) {
                obj.setQtdadeOnlineOffline(null);
            } else {
                obj.setQtdadeOnlineOffline(json.getString("qtdadeOnlineOffline"));
            }
        }
        if (json.has("tempoTiposVias")) {
            if (json.isNull("tempoTiposVias")) {
                obj.setTempoTiposVias(null);
            } else {
                obj.setTempoTiposVias(json.getString("tempoTiposVias"));
            }
        }
        if (json.has("qtdadeTop20Eventos")) {
            if (json.isNull("qtdadeTop20Eventos")) {
                obj.setQtdadeTop20Eventos(null);
            } else {
                obj.setQtdadeTop20Eventos(json.getString("qtdadeTop20Eventos"));
            }
        }
        if (json.has("tempoTop20EnderecosComMotorOcioso")) {
            if (json.isNull("tempoTop20EnderecosComMotorOcioso")) {
                obj.setTempoTop20EnderecosComMotorOcioso(null);
            } else {
                obj.setTempoTop20EnderecosComMotorOcioso(json.getString("tempoTop20EnderecosComMotorOcioso"));
            }
        }
        if (json.has("tempoTop20EnderecosComIgnicaoOff")) {
            if (json.isNull("tempoTop20EnderecosComIgnicaoOff")) {
                obj.setTempoTop20EnderecosComIgnicaoOff(null);
            } else {
                obj.setTempoTop20EnderecosComIgnicaoOff(json.getString("tempoTop20EnderecosComIgnicaoOff"));
            }
        }
        if (json.has("tempoTop20CercasDentro")) {
            if (json.isNull("tempoTop20CercasDentro")) {
                obj.setTempoTop20CercasDentro(null);
            } else {
                obj.setTempoTop20CercasDentro(json.getString("tempoTop20CercasDentro"));
            }
        }
        if (json.has("minutosMotoristasVinculados")) {
            if (json.isNull("minutosMotoristasVinculados")) {
                obj.setMinutosMotoristasVinculados(null);
            } else {
                obj.setMinutosMotoristasVinculados(json.getString("minutosMotoristasVinculados"));
            }
        }
        if (json.has("kmPorDia")) {
            if (json.isNull("kmPorDia")) {
                obj.setKmPorDia(null);
            } else {
                obj.setKmPorDia(json.getString("kmPorDia"));
            }
        }
        if (json.has("velPorDia")) {
            if (json.isNull("velPorDia")) {
                obj.setVelPorDia(null);
            } else {
                obj.setVelPorDia(json.getString("velPorDia"));
            }
        }
        if (json.has("temposIgnicaoPorDia")) {
            if (json.isNull("temposIgnicaoPorDia")) {
                obj.setTemposIgnicaoPorDia(null);
            } else {
                obj.setTemposIgnicaoPorDia(json.getString("temposIgnicaoPorDia"));
            }
        }
        if (json.has("bloqueadoPorDia")) {
            if (json.isNull("bloqueadoPorDia")) {
                obj.setBloqueadoPorDia(null);
            } else {
                obj.setBloqueadoPorDia(json.getString("bloqueadoPorDia"));
            }
        }
        if (json.has("viagensEstacionamentoPorDia")) {
            if (json.isNull("viagensEstacionamentoPorDia")) {
                obj.setViagensEstacionamentoPorDia(null);
            } else {
                obj.setViagensEstacionamentoPorDia(json.getString("viagensEstacionamentoPorDia"));
            }
        }
        if (json.has("onlineOfflinePorDia")) {
            if (json.isNull("onlineOfflinePorDia")) {
                obj.setOnlineOfflinePorDia(null);
            } else {
                obj.setOnlineOfflinePorDia(json.getString("onlineOfflinePorDia"));
            }
        }
        if (json.has("temposViasPorDia")) {
            if (json.isNull("temposViasPorDia")) {
                obj.setTemposViasPorDia(null);
            } else {
                obj.setTemposViasPorDia(json.getString("temposViasPorDia"));
            }
        }
        if (json.has("qtdadeEventosEspeciaisPorDia")) {
            if (json.isNull("qtdadeEventosEspeciaisPorDia")) {
                obj.setQtdadeEventosEspeciaisPorDia(null);
            } else {
                obj.setQtdadeEventosEspeciaisPorDia(json.getString("qtdadeEventosEspeciaisPorDia"));
            }
        }
        if (json.has("qtdadeInfracoesPorDia")) {
            if (json.isNull("qtdadeInfracoesPorDia")) {
                obj.setQtdadeInfracoesPorDia(null);
            } else {
                obj.setQtdadeInfracoesPorDia(json.getString("qtdadeInfracoesPorDia"));
            }
        }
        // Summary fields cannot take null, so a JSON null throws IllegalArgumentException; fields
        // already written above stay written, since nothing here undoes them.
        if (json.has("tempoLigadoResumo")) {
            if (json.isNull("tempoLigadoResumo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tempoLigadoResumo to null.");
            } else {
                // getLong throws JSONException when the value cannot be read as a long.
                obj.setTempoLigadoResumo(json.getLong("tempoLigadoResumo"));
            }
        }
        if (json.has("tempoMotorOciosoResumo")) {
            if (json.isNull("tempoMotorOciosoResumo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tempoMotorOciosoResumo to null.");
            } else {
                // getDouble likewise throws JSONException for a value that cannot be read as a
                // double.
                obj.setTempoMotorOciosoResumo(json.getDouble("tempoMotorOciosoResumo"));
            }
        }
        if (json.has("tempoDesligaResumo")) {
            if (json.isNull("tempoDesligaResumo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tempoDesligaResumo to null.");
            } else {
                obj.setTempoDesligaResumo(json.getLong("tempoDesligaResumo"));
            }
        }
        if (json.has("distanciaPercorridaResumo")) {
            if (json.isNull("distanciaPercorridaResumo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field distanciaPercorridaResumo to null.");
            } else {
                obj.setDistanciaPercorridaResumo(json.getDouble("distanciaPercorridaResumo"));
            }
        }
        if (json.has("velocidadeMaximaResumo")) {
            if (json.isNull("velocidadeMaximaResumo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field velocidadeMaximaResumo to null.");
            } else {
                obj.setVelocidadeMaximaResumo(json.getDouble("velocidadeMaximaResumo"));
            }
        }
        if (json.has("velocidadeMediaResumo")) {
            if (json.isNull("velocidadeMediaResumo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field velocidadeMediaResumo to null.");
            } else {
                obj.setVelocidadeMediaResumo(json.getDouble("velocidadeMediaResumo"));
            }
        }
        // Returns the managed object, found or created, after every present field has been
        // applied.
        return obj;
    }

    /**
     * Streams one JSON object into a new managed object. Unlike the JSONObject path there is no
     * update mode and no primary-key lookup: the object is created first, then fields are applied
     * as names arrive, in whatever order the stream has them.
     */
    public static DashboardVeiculoMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created without a key value; the id from the stream, if any, is written later with
        // setId.
        DashboardVeiculoMobile obj = realm.createObject(DashboardVeiculoMobile.class);
        // The reader must be positioned at the start of an object; beginObject consumes the
        // opening brace, and endObject below consumes the closing one.
        reader.beginObject();
        // Each pass consumes one name and its value, so hasNext turns false at the end of this
        // object.
        while (reader.hasNext()) {
            // nextName consumes the key; the branch chosen below must then consume exactly one
            // value.
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek tests for a JSON null without consuming it; skipValue then consumes the
                // null, so the reader has moved past it when IllegalArgumentException is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextLong throws when the token cannot be read as a long, such as a string
                    // that is not a number.
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("tempoTotalLigado")) {
                // A null text value is consumed and stored as null, clearing the column; any other
                // value is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTotalLigado(null);
                } else {
                    obj.setTempoTotalLigado(reader.nextString());
                }
            } else if (name.equals("qtdadeViagensEstacionamento")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setQtdadeViagensEstacionamento(null);
                } else {
                    obj.setQtdadeViagensEstacionamento(reader.nextString());
                }
            } else if (name.equals("qtdadeOnlineOffline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setQtdadeOnlineOffline(null);
                } else {
                    obj.setQtdadeOnlineOffline(reader.nextString());
                }
            } else if (name.equals("tempoTiposVias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTiposVias(null);
                } else {
                    obj.setTempoTiposVias(reader.nextString());
                }
            } else if (name.equals("qtdadeTop20Eventos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setQtdadeTop20Eventos(null);
                } else {
                    obj.setQtdadeTop20Eventos(reader.nextString());
                }
            } else if (name.equals("tempoTop20EnderecosComMotorOcioso")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTop20EnderecosComMotorOcioso(null);
                } else {
                    obj.setTempoTop20EnderecosComMotorOcioso(reader.nextString());
                }
            } else if (name.equals("tempoTop20EnderecosComIgnicaoOff")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTop20EnderecosComIgnicaoOff(null);
                } else {
                    obj.setTempoTop20EnderecosComIgnicaoOff(reader.nextString());
                }
            } else if (name.equals("tempoTop20CercasDentro")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTop20CercasDentro(null);
                } else {
                    obj.setTempoTop20CercasDentro(reader.nextString());
                }
            } else if (name.equals("minutosMotoristasVinculados")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMinutosMotoristasVinculados(null);
                } else {
                    obj.setMinutosMotoristasVinculados(reader.nextString());
                }
            } else if (name.equals("kmPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKmPorDia(null);
                } else {
                    obj.setKmPorDia(reader.nextString());
                }
            } else if (name.equals("velPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVelPorDia(null);
                } else {
                    obj.setVelPorDia(reader.nextString());
                }
            } else if (name.equals("temposIgnicaoPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTemposIgnicaoPorDia(null);
                } else {
                    obj.setTemposIgnicaoPorDia(reader.nextString());
                }
            } else if (name.equals("bloqueadoPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBloqueadoPorDia(null);
                } else {
                    obj.setBloqueadoPorDia(reader.nextString());
                }
            } else if (name.equals("viagensEstacionamentoPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setViagensEstacionamentoPorDia(null);
                } else {
                    obj.setViagensEstacionamentoPorDia(reader.nextString());
                }
            } else if (name.equals("onlineOfflinePorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOnlineOfflinePorDia(null);
                } else {
                    obj.setOnlineOfflinePorDia(reader.nextString());
                }
            } else if (name.equals("temposViasPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTemposViasPorDia(null);
                } else {
                    obj.setTemposViasPorDia(reader.nextString());
                }
            } else if (name.equals("qtdadeEventosEspeciaisPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setQtdadeEventosEspeciaisPorDia(null);
                } else {
                    obj.setQtdadeEventosEspeciaisPorDia(reader.nextString());
                }
            } else if (name.equals("qtdadeInfracoesPorDia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setQtdadeInfracoesPorDia(null);
                } else {
                    obj.setQtdadeInfracoesPorDia(reader.nextString());
                }
            } else if (name.equals("tempoLigadoResumo")) {
                // Summary fields reject null the same way as id; values are read with nextLong for
                // the two long summaries and nextDouble for the four double ones, matching each
                // column type.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tempoLigadoResumo to null.");
                } else {
                    obj.setTempoLigadoResumo(reader.nextLong());
                }
            } else if (name.equals("tempoMotorOciosoResumo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tempoMotorOciosoResumo to null.");
                } else {
                    obj.setTempoMotorOciosoResumo(reader.nextDouble());
                }
            } else if (name.equals("tempoDesligaResumo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tempoDesligaResumo to null.");
                } else {
                    obj.setTempoDesligaResumo(reader.nextLong());
                }
            } else if (name.equals("distanciaPercorridaResumo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field distanciaPercorridaResumo to null.");
                } else {
                    obj.setDistanciaPercorridaResumo(reader.nextDouble());
                }
            } else if (name.equals("velocidadeMaximaResumo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field velocidadeMaximaResumo to null.");
                } else {
                    obj.setVelocidadeMaximaResumo(reader.nextDouble());
                }
            } else if (name.equals("velocidadeMediaResumo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field velocidadeMediaResumo to null.");
                } else {
                    obj.setVelocidadeMediaResumo(reader.nextDouble());
                }
            } else {
                // Unknown names have their value skipped, nested objects or arrays included, so
                // extra keys in the input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed counterpart for the given object. One already bound to a realm at the same
     * path is returned unchanged. Otherwise, with update true and an existing row with the same
     * id, that row is overwritten through update; in every other case copy inserts a new row.
     */
    public static DashboardVeiculoMobile copyOrUpdate(Realm realm, DashboardVeiculoMobile object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Realms are compared by file path, so an object bound to another realm instance at the
        // same path counts as already managed here.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DashboardVeiculoMobile realmObject = null;
        // canUpdate starts as the caller's flag and turns false when no row has the id, so the
        // choice at the end covers both an update that found nothing and no update request.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DashboardVeiculoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the incoming object's id in the primary key column.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            // No row with that id, so the call falls back to inserting a copy.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // A new proxy is bound to the found row the same way the JSONObject update path
                // does it.
                realmObject = new io.realm.DashboardVeiculoMobileRealmProxy(realm.schema.getColumnInfo(DashboardVeiculoMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The found proxy is cached under the source object before update runs, mapping
                // the source to its managed counterpart.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // For example, update true with id 42 present sends row 42 to update; update true with 42
        // absent, or update false, sends the object to copy, which creates a row keyed 42.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Inserts a new row keyed by the source id and copies each field of the source into it.
     */
    public static DashboardVeiculoMobile copy(Realm realm, DashboardVeiculoMobile newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The key is given at creation, so the row exists with its id before any other column is
        // written.
        DashboardVeiculoMobile realmObject = realm.createObject(DashboardVeiculoMobile.class, newObject.getId());
        // Cached before the field copies so the cache maps the source object to this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the id the row was just created with, leaving it unchanged.
        realmObject.setId(newObject.getId());
        // Each remaining field is copied by value through its getter and setter, text nulls
        // included.
        realmObject.setTempoTotalLigado(newObject.getTempoTotalLigado());
        realmObject.setQtdadeViagensEstacionamento(newObject.getQtdadeViagensEstacionamento());
        realmObject.setQtdadeOnlineOffline(newObject.getQtdadeOnlineOffline());
        realmObject.setTempoTiposVias(newObject.getTempoTiposVias());
        realmObject.setQtdadeTop20Eventos(newObject.getQtdadeTop20Eventos());
        realmObject.setTempoTop20EnderecosComMotorOcioso(newObject.getTempoTop20EnderecosComMotorOcioso());
        realmObject.setTempoTop20EnderecosComIgnicaoOff(newObject.getTempoTop20EnderecosComIgnicaoOff());
        realmObject.setTempoTop20CercasDentro(newObject.getTempoTop20CercasDentro());
        realmObject.setMinutosMotoristasVinculados(newObject.getMinutosMotoristasVinculados());
        realmObject.setKmPorDia(newObject.getKmPorDia());
        realmObject.setVelPorDia(newObject.getVelPorDia());
        realmObject.setTemposIgnicaoPorDia(newObject.getTemposIgnicaoPorDia());
        realmObject.setBloqueadoPorDia(newObject.getBloqueadoPorDia());
        realmObject.setViagensEstacionamentoPorDia(newObject.getViagensEstacionamentoPorDia());
        realmObject.setOnlineOfflinePorDia(newObject.getOnlineOfflinePorDia());
        realmObject.setTemposViasPorDia(newObject.getTemposViasPorDia());
        realmObject.setQtdadeEventosEspeciaisPorDia(newObject.getQtdadeEventosEspeciaisPorDia());
        realmObject.setQtdadeInfracoesPorDia(newObject.getQtdadeInfracoesPorDia());
        realmObject.setTempoLigadoResumo(newObject.getTempoLigadoResumo());
        realmObject.setTempoMotorOciosoResumo(newObject.getTempoMotorOciosoResumo());
        realmObject.setTempoDesligaResumo(newObject.getTempoDesligaResumo());
        realmObject.setDistanciaPercorridaResumo(newObject.getDistanciaPercorridaResumo());
        realmObject.setVelocidadeMaximaResumo(newObject.getVelocidadeMaximaResumo());
        realmObject.setVelocidadeMediaResumo(newObject.getVelocidadeMediaResumo());
        return realmObject;
    }

    /**
     * Builds a plain DashboardVeiculoMobile holding the current values of a managed one. The cache
     * maps each managed object to the copy made for it and the shallowest depth at which it was
     * reached, so repeat requests within one cache return the same copy.
     */
    public static DashboardVeiculoMobile createDetachedCopy(DashboardVeiculoMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // A null source, or a depth past maxDepth, yields null instead of a copy; currentDepth 3
        // with maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DashboardVeiculoMobile unmanagedObject;
        // Looked up by the managed object, so within one cache each managed object maps to a
        // single plain copy.
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object; if it is now reached at a lower depth, refill it and record that depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DashboardVeiculoMobile)cachedObject.object;
            } else {
                // In the shallower case the same copy is refilled below instead of a second one
                // being made.
                unmanagedObject = (DashboardVeiculoMobile)cachedObject.object;
                // Recording the smaller depth means any later visit at this depth or deeper
                // returns the copy directly.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: the new copy is cached with its depth before the fields are filled.
            unmanagedObject = new DashboardVeiculoMobile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // Only plain fields exist, so filling never recurses and currentDepth matters only for the
        // entry check above.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setTempoTotalLigado(realmObject.getTempoTotalLigado());
        unmanagedObject.setQtdadeViagensEstacionamento(realmObject.getQtdadeViagensEstacionamento());
        unmanagedObject.setQtdadeOnlineOffline(realmObject.getQtdadeOnlineOffline());
        unmanagedObject.setTempoTiposVias(realmObject.getTempoTiposVias());
        unmanagedObject.setQtdadeTop20Eventos(realmObject.getQtdadeTop20Eventos());
        unmanagedObject.setTempoTop20EnderecosComMotorOcioso(realmObject.getTempoTop20EnderecosComMotorOcioso());
        unmanagedObject.setTempoTop20EnderecosComIgnicaoOff(realmObject.getTempoTop20EnderecosComIgnicaoOff());
        unmanagedObject.setTempoTop20CercasDentro(realmObject.getTempoTop20CercasDentro());
        unmanagedObject.setMinutosMotoristasVinculados(realmObject.getMinutosMotoristasVinculados());
        unmanagedObject.setKmPorDia(realmObject.getKmPorDia());
        unmanagedObject.setVelPorDia(realmObject.getVelPorDia());
        unmanagedObject.setTemposIgnicaoPorDia(realmObject.getTemposIgnicaoPorDia());
        unmanagedObject.setBloqueadoPorDia(realmObject.getBloqueadoPorDia());
        unmanagedObject.setViagensEstacionamentoPorDia(realmObject.getViagensEstacionamentoPorDia());
        unmanagedObject.setOnlineOfflinePorDia(realmObject.getOnlineOfflinePorDia());
        unmanagedObject.setTemposViasPorDia(realmObject.getTemposViasPorDia());
        unmanagedObject.setQtdadeEventosEspeciaisPorDia(realmObject.getQtdadeEventosEspeciaisPorDia());
        unmanagedObject.setQtdadeInfracoesPorDia(realmObject.getQtdadeInfracoesPorDia());
        unmanagedObject.setTempoLigadoResumo(realmObject.getTempoLigadoResumo());
        unmanagedObject.setTempoMotorOciosoResumo(realmObject.getTempoMotorOciosoResumo());
        unmanagedObject.setTempoDesligaResumo(realmObject.getTempoDesligaResumo());
        unmanagedObject.setDistanciaPercorridaResumo(realmObject.getDistanciaPercorridaResumo());
        unmanagedObject.setVelocidadeMaximaResumo(realmObject.getVelocidadeMaximaResumo());
        unmanagedObject.setVelocidadeMediaResumo(realmObject.getVelocidadeMediaResumo());
        return unmanagedObject;
    }

    /**
     * Overwrites each field of an existing managed object with the values of newObject, except id,
     * which is the key the row was found by and so already matches. Text nulls in newObject clear
     * the columns.
     */
    static DashboardVeiculoMobile update(Realm realm, DashboardVeiculoMobile realmObject, DashboardVeiculoMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Writes follow column order; no field depends on another, so the order carries no
        // meaning.
        realmObject.setTempoTotalLigado(newObject.getTempoTotalLigado());
        realmObject.setQtdadeViagensEstacionamento(newObject.getQtdadeViagensEstacionamento());
        realmObject.setQtdadeOnlineOffline(newObject.getQtdadeOnlineOffline());
        realmObject.setTempoTiposVias(newObject.getTempoTiposVias());
        realmObject.setQtdadeTop20Eventos(newObject.getQtdadeTop20Eventos());
        realmObject.setTempoTop20EnderecosComMotorOcioso(newObject.getTempoTop20EnderecosComMotorOcioso());
        realmObject.setTempoTop20EnderecosComIgnicaoOff(newObject.getTempoTop20EnderecosComIgnicaoOff());
        realmObject.setTempoTop20CercasDentro(newObject.getTempoTop20CercasDentro());
        realmObject.setMinutosMotoristasVinculados(newObject.getMinutosMotoristasVinculados());
        realmObject.setKmPorDia(newObject.getKmPorDia());
        realmObject.setVelPorDia(newObject.getVelPorDia());
        realmObject.setTemposIgnicaoPorDia(newObject.getTemposIgnicaoPorDia());
        realmObject.setBloqueadoPorDia(newObject.getBloqueadoPorDia());
        realmObject.setViagensEstacionamentoPorDia(newObject.getViagensEstacionamentoPorDia());
        realmObject.setOnlineOfflinePorDia(newObject.getOnlineOfflinePorDia());
        realmObject.setTemposViasPorDia(newObject.getTemposViasPorDia());
        realmObject.setQtdadeEventosEspeciaisPorDia(newObject.getQtdadeEventosEspeciaisPorDia());
        realmObject.setQtdadeInfracoesPorDia(newObject.getQtdadeInfracoesPorDia());
        realmObject.setTempoLigadoResumo(newObject.getTempoLigadoResumo());
        realmObject.setTempoMotorOciosoResumo(newObject.getTempoMotorOciosoResumo());
        realmObject.setTempoDesligaResumo(newObject.getTempoDesligaResumo());
        realmObject.setDistanciaPercorridaResumo(newObject.getDistanciaPercorridaResumo());
        realmObject.setVelocidadeMaximaResumo(newObject.getVelocidadeMaximaResumo());
        realmObject.setVelocidadeMediaResumo(newObject.getVelocidadeMediaResumo());
        return realmObject;
    }

    /**
     * Builds a one-line description of every field in column order, reading each value from the
     * row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // isValid is tested first, so a proxy for which it is false returns "Invalid object"
        // without reading any field.
        if (!isValid()) {
            return "Invalid object";
        }
        // The result reads like DashboardVeiculoMobile =
        // [{id:7},{tempoTotalLigado:null},...,{velocidadeMediaResumo:12.5}], with commas between
        // entries and none after the last.
        StringBuilder stringBuilder = new StringBuilder("DashboardVeiculoMobile = [");
        stringBuilder.append("{id:");
        // getId and the other getters each read through the row, so the text shows stored values
        // at call time.
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTotalLigado:");
        // A text column holding null prints the literal null.
        stringBuilder.append(getTempoTotalLigado() != null ? getTempoTotalLigado() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qtdadeViagensEstacionamento:");
        stringBuilder.append(getQtdadeViagensEstacionamento() != null ? getQtdadeViagensEstacionamento() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qtdadeOnlineOffline:");
        stringBuilder.append(getQtdadeOnlineOffline() != null ? getQtdadeOnlineOffline() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTiposVias:");
        stringBuilder.append(getTempoTiposVias() != null ? getTempoTiposVias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qtdadeTop20Eventos:");
        stringBuilder.append(getQtdadeTop20Eventos() != null ? getQtdadeTop20Eventos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTop20EnderecosComMotorOcioso:");
        stringBuilder.append(getTempoTop20EnderecosComMotorOcioso() != null ? getTempoTop20EnderecosComMotorOcioso() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTop20EnderecosComIgnicaoOff:");
        stringBuilder.append(getTempoTop20EnderecosComIgnicaoOff() != null ? getTempoTop20EnderecosComIgnicaoOff() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTop20CercasDentro:");
        stringBuilder.append(getTempoTop20CercasDentro() != null ? getTempoTop20CercasDentro() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minutosMotoristasVinculados:");
        stringBuilder.append(getMinutosMotoristasVinculados() != null ? getMinutosMotoristasVinculados() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kmPorDia:");
        stringBuilder.append(getKmPorDia() != null ? getKmPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{velPorDia:");
        stringBuilder.append(getVelPorDia() != null ? getVelPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temposIgnicaoPorDia:");
        stringBuilder.append(getTemposIgnicaoPorDia() != null ? getTemposIgnicaoPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bloqueadoPorDia:");
        stringBuilder.append(getBloqueadoPorDia() != null ? getBloqueadoPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viagensEstacionamentoPorDia:");
        stringBuilder.append(getViagensEstacionamentoPorDia() != null ? getViagensEstacionamentoPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onlineOfflinePorDia:");
        stringBuilder.append(getOnlineOfflinePorDia() != null ? getOnlineOfflinePorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temposViasPorDia:");
        stringBuilder.append(getTemposViasPorDia() != null ? getTemposViasPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qtdadeEventosEspeciaisPorDia:");
        stringBuilder.append(getQtdadeEventosEspeciaisPorDia() != null ? getQtdadeEventosEspeciaisPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qtdadeInfracoesPorDia:");
        stringBuilder.append(getQtdadeInfracoesPorDia() != null ? getQtdadeInfracoesPorDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoLigadoResumo:");
        // Summary values are appended as numbers; doubles print in Java's default form, such as
        // 12.5.
        stringBuilder.append(getTempoLigadoResumo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoMotorOciosoResumo:");
        stringBuilder.append(getTempoMotorOciosoResumo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoDesligaResumo:");
        stringBuilder.append(getTempoDesligaResumo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distanciaPercorridaResumo:");
        stringBuilder.append(getDistanciaPercorridaResumo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{velocidadeMaximaResumo:");
        stringBuilder.append(getVelocidadeMaximaResumo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{velocidadeMediaResumo:");
        stringBuilder.append(getVelocidadeMediaResumo());
        stringBuilder.append("}");
        // No comma precedes this bracket, since the last entry is followed directly by it.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the identity of the stored row rather than its field values: realm path, table name
     * and row index. Two proxies for the same row hash alike, consistent with equals, and changing
     * a field leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        // Taken from the row's table, so rows created through this class give
        // class_DashboardVeiculoMobile.
        String tableName = row.getTable().getName();
        // The row's position within its table, a 64-bit value folded below.
        long rowIndex = row.getIndex();

        // Starts at 17 and, for each part, multiplies by 31 and adds that part's hash, a null
        // string contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves: index 5 gives 5, while
        // index 4294967297 gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when both are proxies of this exact class bound to the same realm path, table name and
     * row index; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain DashboardVeiculoMobile never equals a proxy,
        // even with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        DashboardVeiculoMobileRealmProxy aDashboardVeiculoMobile = (DashboardVeiculoMobileRealmProxy)o;

        String path = realm.getPath();
        // Reads the other proxy's realm and row directly; the class check above guarantees the
        // cast succeeded.
        String otherPath = aDashboardVeiculoMobile.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDashboardVeiculoMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final check is the row index, compared as a long.
        if (row.getIndex() != aDashboardVeiculoMobile.row.getIndex()) return false;

        return true;
    }

}
