/*
 * Upgrades the on-device Realm database schema from the version the file was last stored at, using
 * the dynamic schema API, so every table and field is named by a string. The migrate method is a
 * chain of guarded steps, each compared against oldVersion in ascending order; each step up to
 * version 19 increments oldVersion, so one call applies every later step in turn. Many steps catch
 * their own exceptions, report them to Firebase Crashlytics and carry on. Six of them also install
 * a new default Realm configuration built with deleteRealmIfMigrationNeeded. The equals and
 * hashCode overrides make all RealmMigration instances compare equal.
 */
package org.elviro.rastreamentoveicular.database;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import static io.realm.FieldAttribute.PRIMARY_KEY;

/**
 * Registered through RealmConfiguration.Builder.migration, as the catch blocks below do when they
 * build their fallback configurations.
 */
public class Migration implements RealmMigration {
    /**
     * Used only to build the fallback configurations in the catch blocks of migrate.
     */
    private Context context;

    public Migration(Context context) {
        this.context = context;
    }

    @Override
    public int hashCode() {
        // Returns the hash of the RealmMigration interface itself, so every instance hashes alike,
        // consistent with equals treating any RealmMigration as equal.
        return RealmMigration.class.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Null is unequal; the same object or any other RealmMigration, including instances of
        // other classes, counts as equal, so configurations that each hold a new Migration compare
        // equal on their migration.
        if (object == null) {
            return false;
        }
        return object == this || object instanceof RealmMigration;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Thresholds named after the versions they cover; 11, 16, 22 and 24 have no constant, so a
        // file at 11 is handled first by the TWELVE step, one at 16 by SEVENTEEN, at 22 by
        // TWENTY_THREE and at 24 by TWENTY_FIVE.
        final long SIX = 6L, SEVEN = 7L, EIGHT = 8L, NINE = 9L, TEN = 10L, TWELVE = 12L, THIRTEEN = 13L, FOURTEEN = 14L,
                FIFTHEEN = 15L, SEVENTEEN = 17L, EIGHTEEN = 18L, NINETEEN = 19L, TWENTY = 20L, TWENTY_ONE = 21L, TWENTY_THREE = 23L, TWENTY_FIVE = 25L;

        if (oldVersion <= 5) {
            // The old primary key is removed first, because a table holds one primary key and
            // chave is added as the new one.
            schema.get("SessaoMobile").removePrimaryKey();
            schema.get("SessaoMobile").addField("chave", String.class, PRIMARY_KEY);
            // A boxed Long is added as a nullable field, so existing rows start with null here.
            schema.get("SessaoMobile").addField("ultimaOcorrencia", Long.class);
            schema.get("SessaoMobile").setNullable("token", true);

            // Clearing deletes every row, so data in these six tables from before version 6 does
            // not survive the upgrade.
            realm.clear("UsuarioDados");
            realm.clear("OcorrenciasMobile");
            realm.clear("VeiculoMobile");
            realm.clear("PosicaoMobile");
            realm.clear("DispositivoMobile");
            realm.clear("RastreioSmartphone");

            // Advancing the cursor lets the next step run in the same call; a file at version 5
            // goes on through every later step.
            oldVersion++;
        }
        if (oldVersion <= SIX) {
            // The RotaMobile key moves to codigo, and a list field linking to EntregaMobile is
            // added, so the EntregaMobile schema must already exist at this point.
            schema.get("RotaMobile").removePrimaryKey();
            schema.get("RotaMobile").addPrimaryKey("codigo");

            schema.get("RotaMobile").addRealmListField("entregaMobileList", schema.get("EntregaMobile"));
            oldVersion++;
        }
        if (oldVersion <= SEVEN) {
            try {
                // codigo is made non-nullable before the index and primary key are added; any
                // exception in this step is only reported, and the version still advances.
                if (schema.get("EntregaMobile").hasField("codigo")) {
                    if (schema.get("EntregaMobile").isNullable("codigo"))
                        schema.get("EntregaMobile").setNullable("codigo", false);
                }

                schema.get("EntregaMobile").addIndex("codigo");
                schema.get("EntregaMobile").addPrimaryKey("codigo");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            oldVersion++;
        }
        if (oldVersion <= EIGHT) {
            // Creates the table only if it is missing, with every field required; the block below
            // then adjusts fields and indexes whether the table was just created or already
            // present.
            if (!schema.contains("MensagemNotificacao")) {
                schema.create("MensagemNotificacao")
                        .addField("id", Integer.class, FieldAttribute.REQUIRED)
                        .addField("messageid", String.class, FieldAttribute.REQUIRED)
                        .addField("dataRecebimento", Date.class, FieldAttribute.REQUIRED)
                        .addField("dataLeitura", Date.class, FieldAttribute.REQUIRED)
                        .addField("titulo", String.class, FieldAttribute.REQUIRED)
                        .addField("mensagem", String.class, FieldAttribute.REQUIRED)
                        .addField("tipo", String.class, FieldAttribute.REQUIRED)
                        .addField("dados", String.class, FieldAttribute.REQUIRED);
            }
            if (schema.contains("MensagemNotificacao")) {

                // These two checks run in order: the first makes dataLeitura required, which in
                // Realm means non-nullable, so the second always finds it non-nullable and makes
                // it nullable, leaving the field optional.
                if (schema.get("MensagemNotificacao").hasField("dataLeitura")) {
                    if (!schema.get("MensagemNotificacao").isRequired("dataLeitura"))
                        schema.get("MensagemNotificacao").setRequired("dataLeitura", true);
                }
                if (schema.get("MensagemNotificacao").hasField("dataLeitura")) {
                    if (!schema.get("MensagemNotificacao").isNullable("dataLeitura"))
                        schema.get("MensagemNotificacao").setNullable("dataLeitura", true);
                }

                // Each index is added only when hasIndex reports it absent, so a table that
                // already has some of them keeps them unchanged.
                if (schema.get("MensagemNotificacao").hasField("messageid")) {
                    if (!schema.get("MensagemNotificacao").hasIndex("messageid"))
                        schema.get("MensagemNotificacao").addIndex("messageid");
                }
                if (schema.get("MensagemNotificacao").hasField("id")) {
                    if (!schema.get("MensagemNotificacao").hasIndex("id"))
                        schema.get("MensagemNotificacao").addIndex("id");
                }
                if (schema.get("MensagemNotificacao").hasField("dataRecebimento")) {
                    if (!schema.get("MensagemNotificacao").hasIndex("dataRecebimento"))
                        schema.get("MensagemNotificacao").addIndex("dataRecebimento");
                }
                if (schema.get("MensagemNotificacao").hasField("tipo")) {
                    if (!schema.get("MensagemNotificacao").hasIndex("tipo"))
                        schema.get("MensagemNotificacao").addIndex("tipo");

                }
            }
            oldVersion++;
        }
        if (oldVersion <= NINE) {
            // Repeats the EntregaMobile index and key from step seven, this time guarded, so a
            // file where that step threw and was only reported gets them here.
            if (!schema.get("EntregaMobile").hasIndex("codigo"))
                schema.get("EntregaMobile").addIndex("codigo");
            if (!schema.get("EntregaMobile").hasPrimaryKey())
                schema.get("EntregaMobile").addPrimaryKey("codigo");
            // PortalParametros gets chave as its primary key only if it has no key yet.
            if (!schema.get("PortalParametros").hasPrimaryKey())
                schema.get("PortalParametros").addPrimaryKey("chave");
            oldVersion++;
        }
        if (oldVersion <= TEN) {
            // id becomes the primary key only when the field exists and no key is set.
            if ((schema.get("MensagemNotificacao").hasField("id"))) {
                if (!schema.get("MensagemNotificacao").hasPrimaryKey())
                    schema.get("MensagemNotificacao").addPrimaryKey("id");
            }

            oldVersion++;
        }
        // Covers versions 11 and 12: every MensagemNotificacao field created as required in step
        // eight, except id, is made optional again, each only if present and still required.
        if (oldVersion <= TWELVE) {
            if (schema.get("MensagemNotificacao").hasField("messageid")) {
                if (schema.get("MensagemNotificacao").isRequired("messageid"))
                    schema.get("MensagemNotificacao").setRequired("messageid", false);
            }
            if (schema.get("MensagemNotificacao").hasField("dataRecebimento")) {
                if (schema.get("MensagemNotificacao").isRequired("dataRecebimento"))
                    schema.get("MensagemNotificacao").setRequired("dataRecebimento", false);
            }
            if (schema.get("MensagemNotificacao").hasField("dataLeitura")) {
                if (schema.get("MensagemNotificacao").isRequired("dataLeitura"))
                    schema.get("MensagemNotificacao").setRequired("dataLeitura", false);
            }
            if (schema.get("MensagemNotificacao").hasField("titulo")) {
                if (schema.get("MensagemNotificacao").isRequired("titulo"))
                    schema.get("MensagemNotificacao").setRequired("titulo", false);
            }
            if (schema.get("MensagemNotificacao").hasField("mensagem")) {
                if (schema.get("MensagemNotificacao").isRequired("mensagem"))
                    schema.get("MensagemNotificacao").setRequired("mensagem", false);
            }
            if (schema.get("MensagemNotificacao").hasField("tipo")) {
                if (schema.get("MensagemNotificacao").isRequired("tipo"))
                    schema.get("MensagemNotificacao").setRequired("tipo", false);
            }
            if (schema.get("MensagemNotificacao").hasField("dados")) {
                if (schema.get("MensagemNotificacao").isRequired("dados"))
                    schema.get("MensagemNotificacao").setRequired("dados", false);
            }
            oldVersion++;
        }

        if (oldVersion <= THIRTEEN) {
            // The old key is dropped first so the new id field can take the primary key; the
            // additions form one chain, so if one throws, those after it are skipped, and the
            // error is logged and reported.
            schema.get("AncoraMobile").removePrimaryKey();
            try {
                schema.get("AncoraMobile")
                        .addField("id", long.class, PRIMARY_KEY)
                        .addField("placa", String.class)
                        .addField("localizacao", String.class)
                        .addField("raio", double.class)
                        .addField("latitude", double.class)
                        .addField("longitude", double.class)
                        .addField("deletado", boolean.class)
                        .addRealmObjectField("lastPosition", schema.get("PosicaoMobile"));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (schema.contains("AncoraMobile")) {
                // The index is added only if id exists, which covers the case where the chain
                // above threw before or at the id field.
                if (schema.get("AncoraMobile").hasField("id") && !schema.get("AncoraMobile").hasIndex("id")) {
                    schema.get("AncoraMobile").addIndex("id");
                }
            }
            // listaPosicoes links VeiculoMobile to its own type, as a list of VeiculoMobile
            // objects.
            schema.get("VeiculoMobile").addRealmListField("listaPosicoes", schema.get("VeiculoMobile"));
            oldVersion++;
        }
        if (oldVersion <= FOURTEEN) {
            try {
                // Replaces the String key of PosicaoMobile with a long id: each row's key is
                // parsed into a temporary field, the old field is removed, and the temporary one
                // is renamed and made the primary key. Example: key "42" becomes id 42; a key that
                // Long.parseLong cannot read throws NumberFormatException, which the catch below
                // reports.
                schema.get("PosicaoMobile")
                        .addField("proa", double.class).addField("id_temp", long.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setLong("id_temp", Long.parseLong(obj.getString("key")));
                            }
                        })
                        .removeField("key")
                        .renameField("id_temp", "id")
                        .addPrimaryKey("id");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            oldVersion++;
        }
        if (oldVersion <= FIFTHEEN) {
            try {
                // The same key-to-id conversion as the previous step, written straight into a new
                // id field; any exception is logged and reported, and the version still advances.
                schema.get("PosicaoMobile")
                        .addField("id", long.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setLong("id", Long.parseLong(obj.getString("key")));
                            }
                        })
                        .removeField("key")
                        .addPrimaryKey("id");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            oldVersion++;
        }
        if (oldVersion <= SEVENTEEN) {
            try {
                // Covers versions 16 and 17: creates TipoMapa with a long primary key and a tipo
                // string.
                schema.create("TipoMapa")
                        .addField("id", long.class, PRIMARY_KEY)
                        .addField("tipo", String.class);

            } catch (Exception e) {
                Log.e("error", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            oldVersion++;
        }
        if (oldVersion <= EIGHTEEN) {
            try {
                // All three tables are created in one try block, so if an earlier create throws,
                // the later ones are not attempted in this step.
                schema.create("TipoLink")
                        .addField("id", long.class, PRIMARY_KEY)
                        .addField("tipoLink", String.class)
                        .addField("link", String.class)
                        .addField("ambiente", String.class);

                schema.create("DashboardMobile")
                        .addField("id", int.class, PRIMARY_KEY)
                        .addField("status", String.class)
                        .addField("title", String.class)
                        .addField("online_0", int.class)
                        .addField("online_1", int.class)
                        .addField("online_3", int.class)
                        .addField("online_6", int.class)
                        .addField("online_12", int.class)
                        .addField("online_24", int.class)
                        .addField("online_48", int.class)
                        .addField("online_7d", int.class)
                        .addField("online_30d", int.class)
                        .addField("online_more30d", int.class)
                        .addField("bloqueados", int.class)
                        .addField("desbloqueados", int.class)
                        .addField("ig_ligada", int.class)
                        .addField("ig_desligada", int.class)
                        .addField("tipo_veiculo_caminhao", int.class)
                        .addField("tipo_veiculo_carros", int.class)
                        .addField("tipo_veiculo_motos", int.class)
                        .addField("tipo_veiculo_outros", int.class);

                schema.create("DashboardVeiculoMobile")
                        .addField("id", long.class, PRIMARY_KEY)
                        .addField("tempoTotalLigado", String.class)
                        .addField("qtdadeViagensEstacionamento", String.class)
                        .addField("qtdadeOnlineOffline", String.class)
                        .addField("tempoTiposVias", String.class)
                        .addField("qtdadeTop20Eventos", String.class)
                        .addField("tempoTop20EnderecosComMotorOcioso", String.class)
                        .addField("tempoTop20EnderecosComIgnicaoOff", String.class)
                        .addField("tempoTop20CercasDentro", String.class)
                        .addField("minutosMotoristasVinculados", String.class)
                        .addField("kmPorDia", String.class)
                        .addField("velPorDia", String.class)
                        .addField("temposIgnicaoPorDia", String.class)
                        .addField("bloqueadoPorDia", String.class)
                        .addField("viagensEstacionamentoPorDia", String.class)
                        .addField("onlineOfflinePorDia", String.class)
                        .addField("temposViasPorDia", String.class)
                        .addField("qtdadeEventosEspeciaisPorDia", String.class)
                        .addField("qtdadeInfracoesPorDia", String.class)
                        .addField("tempoLigadoResumo", long.class)
                        .addField("tempoMotorOciosoResumo", double.class)
                        .addField("tempoDesligaResumo", long.class)
                        .addField("distanciaPercorridaResumo", double.class)
                        .addField("velocidadeMaximaResumo", double.class)
                        .addField("velocidadeMediaResumo", double.class);
            } catch (Exception e) {
                // On failure, builds a configuration for the same file name at schema version 18,
                // with deleteRealmIfMigrationNeeded and a new Migration, and installs it as the
                // default configuration before recording the exception; the step's own exception
                // is not rethrown.
                RealmConfiguration.Builder data = new RealmConfiguration.Builder(context);
                data.name("rastreamento-veicular.realm");
                data.schemaVersion(18);
                data.deleteRealmIfMigrationNeeded();
                data.migration(new Migration(context));
                RealmConfiguration v18 = data.build();
                Realm.setDefaultConfiguration(v18);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            oldVersion++;

        }
        if (oldVersion <= NINETEEN) {
            try {
                // CRIAÇÃO DA TABELA VeiculoPareado
                schema.create("VeiculoPareado")
                        .addField("placa", String.class, PRIMARY_KEY)
                        .addField("address", String.class);
                schema.get("PosicaoMobile")
                        .addField("bateriaVeiculo", String.class)
                        .addField("bateria", String.class);


            } catch (Exception e) {
                Log.e("erro: ", e.getMessage());
                // The same fallback as the previous step, at schema version 19.
                RealmConfiguration.Builder data = new RealmConfiguration.Builder(this.context);
                data.name("rastreamento-veicular.realm");
                data.schemaVersion(19);
                data.deleteRealmIfMigrationNeeded();
                data.migration(new Migration(this.context));
                RealmConfiguration v19 = data.build();
                Realm.setDefaultConfiguration(v19);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            oldVersion++;

        }
        // From here on no step increments oldVersion, and the thresholds rise, so a file at
        // version 20 or below runs this step and every one after it.
        if (oldVersion <= TWENTY) {
            try {
                // Adds two fields, then moves the primary key from placa to address; the old key
                // is removed before the new one is added.
                schema.get("VeiculoPareado")
                        .addField("bluetoothName", String.class)
                        .addField("dispositivo", String.class)
                        .removePrimaryKey()
                        .addPrimaryKey("address");

            } catch (Exception e) {
                Log.e("erro: ", e.getMessage());
                // The same fallback, at schema version 20.
                RealmConfiguration.Builder data = new RealmConfiguration.Builder(this.context);
                data.name("rastreamento-veicular.realm");
                data.schemaVersion(20);
                data.deleteRealmIfMigrationNeeded();
                data.migration(new Migration(this.context));
                RealmConfiguration v20 = data.build();
                Realm.setDefaultConfiguration(v20);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion <= TWENTY_ONE) {
            try {
                // Adds the map provider and four Google Maps string fields to TipoMapa; on failure
                // the fallback configuration uses schema version 23.
                schema.get("TipoMapa")
                        .addField("provedor", String.class)
                        .addField("googleMapsTipoChave", String.class)
                        .addField("googleMapsAPIKey", String.class)
                        .addField("googleMapsSignature", String.class)
                        .addField("googleMapsClient", String.class);
            } catch (Exception e) {
                Log.e("erro: ", e.getMessage());
                RealmConfiguration.Builder realmConfByBuilder = new RealmConfiguration.Builder(context);
                realmConfByBuilder.name("rastreamento-veicular.realm");
                realmConfByBuilder.schemaVersion(23);
                realmConfByBuilder.deleteRealmIfMigrationNeeded();
                realmConfByBuilder.migration(new Migration(context));
                RealmConfiguration configuration = realmConfByBuilder.build();
                Realm.setDefaultConfiguration(configuration);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion <= TWENTY_THREE) {
            try {
                // Adds leafletToner to TipoMapa; on failure the fallback again uses schema version
                // 23.
                schema.get("TipoMapa")
                        .addField("leafletToner", String.class);
            } catch (Exception e) {
                Log.e("erro: ", e.getMessage());
                RealmConfiguration.Builder realmConfByBuilder = new RealmConfiguration.Builder(context);
                realmConfByBuilder.name("rastreamento-veicular.realm");
                realmConfByBuilder.schemaVersion(23);
                realmConfByBuilder.deleteRealmIfMigrationNeeded();
                realmConfByBuilder.migration(new Migration(context));
                RealmConfiguration configuration = realmConfByBuilder.build();
                Realm.setDefaultConfiguration(configuration);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion <= TWENTY_FIVE) {
            try {
                // Adds imagemVisu to EntregaMobile; on failure the fallback uses schema version
                // 20.
                schema.get("EntregaMobile")
                        .addField("imagemVisu", String.class);
            } catch (Exception e) {
                Log.e("erro: ", e.getMessage());
                RealmConfiguration.Builder realmConfByBuilder = new RealmConfiguration.Builder(context);
                realmConfByBuilder.name("rastreamento-veicular.realm");
                realmConfByBuilder.schemaVersion(20);
                realmConfByBuilder.deleteRealmIfMigrationNeeded();
                realmConfByBuilder.migration(new Migration(context));
                RealmConfiguration configuration = realmConfByBuilder.build();
                Realm.setDefaultConfiguration(configuration);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
        // Runs when oldVersion is 26 or lower. The new field is guarded by hasField, and
        // existing anchors get alerta_central set to 0.
        if(oldVersion <= 26){
            // The field is a boxed Integer, which Realm adds as nullable, so without the transform
            // existing rows would hold null.
            RealmObjectSchema ancoraMobileSchema = schema.get("AncoraMobile");
            if (!ancoraMobileSchema.hasField("alerta_central")) {
                ancoraMobileSchema.addField("alerta_central", Integer.class)
                        .transform(obj -> obj.set("alerta_central", 0));
            }
        }

    }
}
